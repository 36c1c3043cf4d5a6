package app.dialog

interface WaveformAdapter {
    fun updateState(playing: Boolean, animate: Boolean)
}
