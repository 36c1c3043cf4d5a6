/*
 * Gives LogUtils2, EventLogger2 and ActivityStack alternate names that denote the same types.
 */
package ie

typealias DebugLog = voicerecorder.audiorecorder.voice.util.LogUtils2
typealias AnalyticsLogger = voicerecorder.audiorecorder.voice.util.EventLogger2
typealias ActivityStack = voicerecorder.audiorecorder.voice.util.ActivityStack
