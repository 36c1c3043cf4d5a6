package upgrade

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

/** The step the last screen runs once an update is installed; the tree holds nothing for it to do beyond the notice handled by [UpgradeNotifier]. */
@Suppress("UNUSED_PARAMETER")
fun UpgradeCompletedBlock(activity: Activity, completion: Any?): suspend CoroutineScope.() -> Unit = {}
