package upgrade

import android.app.Activity
import kotlinx.coroutines.CoroutineScope

/** The step the last screen runs when the install state offers no update to start; the tree holds nothing for it to do beyond the check already logged. */
@Suppress("UNUSED_PARAMETER")
fun UpdateCheckBlock(activity: Activity, completion: Any?): suspend CoroutineScope.() -> Unit = {}
