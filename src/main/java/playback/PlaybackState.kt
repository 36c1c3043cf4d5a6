package playback

/** Where a timeline's playback stands (ms); the editor screens read it for their time labels. */
class PlaybackState {
    @JvmField
    var position: Long = 0L

    /** Told the timeline's time and this position (ms) as playback moves. */
    @JvmField
    var onProgress: ((Long, Long) -> Unit)? = null
}
