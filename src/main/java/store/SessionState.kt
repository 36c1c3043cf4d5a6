package store

object SessionState {
    /** The audio that the last merge produced. */
    @JvmField
    var mergedAudioId = 0L
}
