/*
 * Holds preset recording scenes and resolves the scene for a mode. forMode copies the matching
 * preset and replaces its format with the stored setting from Settings2, so the presets themselves
 * never change. Custom mode is built entirely from the stored sample rate, bit rate, source code
 * and channel count. current asks AudioRecordManager for the active mode and resolves it afresh on
 * every access.
 */
package app.recording.model

import voicerecorder.audiorecorder.voice.record.internal.AudioRecordManager
import voicerecorder.audiorecorder.voice.util.AudioSource
import voicerecorder.audiorecorder.voice.util.RecorderConfig
import voicerecorder.audiorecorder.voice.util.RecordMode
import voicerecorder.audiorecorder.voice.util.Settings2

object RecordSceneConfigs {
    /**
     * forMode overwrites the format code in every preset with the stored format, so the codes
     * written here appear only when a preset is read directly.
     */
    val standard = RecordSceneConfig(
        RecordMode.Standard,
        QualityType.Sample44100,
        2,
        AudioSource.Main,
        1
    )
    val music = RecordSceneConfig(
        RecordMode.Music,
        QualityType.Sample44100,
        2,
        AudioSource.MainUnProcessed,
        2
    )
    /**
     * Meeting records in stereo from the Camera source at 44100 Hz and 256000 bit/s.
     */
    val meeting = RecordSceneConfig(RecordMode.Meeting,
        QualityType.Custom(44100,256000), 2,
        AudioSource.Camera, 2)

    val transcribe = RecordSceneConfig(
        RecordMode.Transcribe,
        QualityType.Custom(44100,256000),
        1,
        AudioSource.MainUnProcessed,
        1
    )

    val internalWithMicrophone = RecordSceneConfig(
        RecordMode.Internal,
        QualityType.Custom(44100,256000),
        1,
        AudioSource.InternalAudioWithMicrophone,
        2
    )

    val internal = RecordSceneConfig(
        RecordMode.Internal,
        QualityType.Custom(44100,256000),
        1,
        AudioSource.InternalAudio,
        1
    )

    /**
     * This is a getter rather than a stored value, so each read reflects the current mode and
     * settings.
     */
    val current: RecordSceneConfig get() = forMode(AudioRecordManager.getRecordMode())
    fun current() = current

    fun forMode(recordModeEnum: RecordMode): RecordSceneConfig {
        return when (recordModeEnum) {
            RecordMode.Standard -> standard.copy(format = Settings2.getFormat())
            RecordMode.Music -> music.copy(format = Settings2.getFormat())
            RecordMode.Meeting -> meeting.copy(format = Settings2.getFormat())
            // Internal mode uses the microphone-mixing stereo preset only when the stored source
            // is InternalAudioWithMicrophone. Any other stored source gives the internal-only mono
            // preset.
            RecordMode.Internal -> {
                val formatCode = Settings2.getFormat()
                if (Settings2.getAudioSource() == AudioSource.InternalAudioWithMicrophone) {
                    internalWithMicrophone.copy(format = formatCode)
                } else {
                    internal.copy(format = formatCode)
                }
            }
            RecordMode.Transcribe -> transcribe.copy(format = Settings2.getFormat())
            RecordMode.Custom -> {
                val sampleRate = Settings2.getSampleRate()
                val bitRate = Settings2.getBitRate()
                // Preset qualities are reused when the stored values match them
                val quality = if (44100 == sampleRate && 128000 == bitRate) {
                    QualityType.Sample44100
                } else if (32000 == sampleRate && 128000 == bitRate) {
                    QualityType.Sample32000
                } else if (11025 == sampleRate && 128000 == bitRate) {
                    QualityType.Sample11025
                } else {
                    // For example, 48000 Hz at 128000 bit/s matches no preset and yields
                    // Custom(48000, 128000), while 32000 at 128000 yields Sample32000.
                    QualityType.Custom(sampleRate, bitRate)
                }
                RecordSceneConfig(
                    RecordMode.Custom,
                    quality,
                    Settings2.getFormat(),
                    RecorderConfig.findFormatByTypeCode(Settings2.audioSourceCode),
                    Settings2.getChannelCount())
            }
        }
    }
}
