package app.dispatch

import android.app.Activity

/** Purchase started from a subscribe screen went through: the screen closes. */
class ActivityAction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}

/** Purchase from a subscribe screen failed or was cancelled: the screen stays. */
class ActivityCallback(private val activity: Activity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {}
}

class ContextAction(private val activity: Activity, private val kind: Int) : () -> Unit {
    override fun invoke() = activity.finish()
}

class ContextCallback(private val activity: Activity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {}
}
