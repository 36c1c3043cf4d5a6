package app.player

interface PlayerResult {
    fun onError(e: Exception)
}
