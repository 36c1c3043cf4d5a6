package player

interface AudioPlayer {
    fun pause()
}
