package dispatch

import voicerecorder.audiorecorder.voice.util.LogUtils2

/** The Drive sign-in from the merge result was not completed. */
class DispatchFunction(private val kind: Int) : () -> Unit {
    override fun invoke() = LogUtils2.log("sign-in not completed")
}
