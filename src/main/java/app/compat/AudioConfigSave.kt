/*
 * Packs the internal, microphone and Bluetooth configs, in that list order, into one JSON string
 * and stores it as the raw audio config setting.
 */
package app.compat

import voicerecorder.audiorecorder.voice.record.internal.AudioSourceConfig
import voicerecorder.audiorecorder.voice.record.internal.AudioSourceConfigs
import voicerecorder.audiorecorder.voice.util.AppSettings

/** Saves the three source configs, as AudioRecordManager does. */
fun applyAudioConfig(internal: AudioSourceConfig, mic: AudioSourceConfig, bluetooth: AudioSourceConfig) {
    AppSettings.audioConfigRaw = AudioSourceConfigs(listOf(internal, mic, bluetooth)).toJson().toString()
}
