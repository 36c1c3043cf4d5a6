package voicerecorder.audiorecorder.voice.util

/** Runs once a player has been released. */
class ReleaseAction(private val kind: Int) : () -> Unit {
    override fun invoke() = LogUtils2.log("player released")
}
