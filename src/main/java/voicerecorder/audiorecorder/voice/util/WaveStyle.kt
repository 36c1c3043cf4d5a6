package voicerecorder.audiorecorder.voice.util

/** Bar heights (px) of the recording waveform. */
object WaveStyle {
    @JvmField val minHeight = DeviceInfo.dpToPxFloat(2)
    @JvmField val maxHeight = DeviceInfo.dpToPxFloat(120)
}
