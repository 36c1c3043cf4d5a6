package voicerecorder.audiorecorder.voice.util

/** Runs after the listen-back player was released. */
class ReleaseCallback(kind: Int) : () -> Unit {
    override fun invoke() = LogUtil.info("listen-back player released")
}
