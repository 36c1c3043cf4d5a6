package playback

interface PlaybackCallback {
    fun onError(e: Exception)
    fun onPosition(position: Int)
}
