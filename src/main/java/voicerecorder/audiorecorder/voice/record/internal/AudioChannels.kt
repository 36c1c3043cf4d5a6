package voicerecorder.audiorecorder.voice.record.internal

/**
 * The recording's input channels (internal audio, internal audio with microphone, Bluetooth) and
 * their volume mix, as AudioRecordManager holds them.
 */
object AudioChannels {
    val internal: AudioSourceConfig get() = AudioRecordManager.internalAudioConfig
    val microphone: AudioSourceConfig get() = AudioRecordManager.internalMicConfig
    val bluetooth: AudioSourceConfig get() = AudioRecordManager.bluetoothConfig

    /** Whether a recording is running on these channels. */
    @Volatile
    @JvmField
    var recording = false

    @JvmStatic
    fun setRecording(value: Boolean) {
        recording = value
    }

    /** Re-reads the stored channel mix for a fresh recording. */
    @JvmStatic
    fun reset() = AudioRecordManager.configFlowHolder.notifyChanged()
}
