package mic

/** Whether an external (Bluetooth) microphone is connected for the recording. */
object ExternalMic {
    @JvmField
    var connected = false
}
