package app.callbacks2

import voicerecorder.audiorecorder.voice.activity.MergeResultActivity

/** The confirmed delete of ResultHandler kind 0: same work as BackgroundTask. */
class AdConfig2(
    private val kind: Int,
    private val list: ArrayList<*>,
    private val activity: MergeResultActivity,
    private val flag: Boolean
) : Runnable {
    override fun run() = BackgroundTask(kind, list, activity, flag).run()
}
