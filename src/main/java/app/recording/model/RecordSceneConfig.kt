/*
 * One recording scene made of its mode, quality, format code, audio source and channel count.
 */
package app.recording.model

import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.RecordMode

data class RecordSceneConfig(
    val model: RecordMode,
    val quality: QualityType,
    val format: Int,
    val audioSource: AudioSource,
    val channelCount: Int,
)
