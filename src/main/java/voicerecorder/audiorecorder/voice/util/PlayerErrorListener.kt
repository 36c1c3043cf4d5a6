package voicerecorder.audiorecorder.voice.util

class PlayerErrorListener(
    val errorHandler: StateChangeHandler,
    val player: N0.B_2
) : E0.y_2.c_2 {

    override fun onPlayerError(error: E0.w_2) {
        LogUtils2.log("ExoPlayer play error: $error")
        errorHandler.invoke(player)
    }
}
