/*
 * Two Android helpers for Java callers. registerReceiverCompat registers a receiver through
 * ContextCompat. launchOn starts a coroutine in the given scope and calls a compiled suspend block
 * with the coroutine's scope and continuation. A block that returns the suspended marker makes the
 * coroutine wait to be resumed; any other return value ends it at once.
 */
package helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

object AppUtils {
    /**
     * RECEIVER_EXPORTED lets broadcasts from other apps reach the receiver. The result is the
     * sticky intent matching the filter, or null.
     */
    @JvmStatic
    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)

    /** Runs a compiled suspend block (scope, continuation) in the lifecycle's scope. */
    @JvmStatic
    fun launchOn(lifecycle: Lifecycle, scope: CoroutineScope, block: Function2<Any?, Any?, Any?>): Job =
        scope.launch { suspendCoroutineUninterceptedOrReturn<Any?> { block.invoke(this, it) } }
}
