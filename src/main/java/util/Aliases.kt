/*
 * Short names for the app's log and settings classes; each has two aliases.
 */
package util

typealias AppLog = voicerecorder.audiorecorder.voice.util.LogUtils2
typealias AppSettings = voicerecorder.audiorecorder.voice.util.Settings2
typealias AppPrefs = voicerecorder.audiorecorder.voice.util.Settings2
typealias Logger = voicerecorder.audiorecorder.voice.util.LogUtils2
