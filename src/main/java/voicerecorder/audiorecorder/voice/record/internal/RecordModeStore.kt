/*
 * RecordModeStore is a second name for AudioRecordManager, not a separate class.
 */
package voicerecorder.audiorecorder.voice.record.internal

typealias RecordModeStore = AudioRecordManager
