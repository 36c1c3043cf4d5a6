package flags

/** State of the current recording session shared by the recorder service and its screens. */
object RecordFlags {
    /** The user stopped the recording (rather than the system or a limit). */
    @JvmField
    var stopByUser = false

    /** When the recording was last paused / resumed (elapsed ms), 0 when not. */
    @JvmField
    var pauseTime = 0L

    @JvmField
    var resumeTime = 0L
}
