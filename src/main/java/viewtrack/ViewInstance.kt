package viewtrack

import app.view.LogWriter

/** Registry of the view-exposure tracker: the factory of its trackers and the writers of exposure logs. */
object ViewInstance {
    @JvmField
    var factory: Any? = null

    @JvmField
    val listeners = ArrayList<LogWriter>()
}
