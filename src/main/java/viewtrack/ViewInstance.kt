package viewtrack

import app.view.LogWriter

/** Registry of the view-exposure tracker: the factory of its trackers and the writers of exposure logs. */
object ViewInstance {
    @JvmField
    var factory: Any? = null

    @JvmField
    val listeners = ArrayList<LogWriter>()

    // Least time (ms) between two exposure logs of one element
    @JvmField
    var reportInterval = 0L

    @JvmField
    var logger: (String, String) -> Unit = { tag, msg -> android.util.Log.d(tag, msg) }
}
