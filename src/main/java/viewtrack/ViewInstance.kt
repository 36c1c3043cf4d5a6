package viewtrack

import app.view.LogWriter
import voicerecorder.audiorecorder.voice.util.LogUtils2

/** Registry of the view-exposure tracker: the factory of its trackers and the writers of exposure logs. */
object ViewInstance {
    @JvmField
    var factory: Any? = null

    @JvmField
    val listeners = ArrayList<LogWriter>()

    /** Time after which a view shown again is reported again. */
    @JvmField
    var reportInterval = 0L

    fun logger(tag: String, message: String) = LogUtils2.log("$tag $message")
}
