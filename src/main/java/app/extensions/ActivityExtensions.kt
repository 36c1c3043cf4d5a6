/*
 * Extension shortcuts that forward to app.media2.AppUtils, passing the receiver as first argument.
 */
package app.extensions

import android.app.Activity
import androidx.lifecycle.Lifecycle
import kotlinx.coroutines.CoroutineScope

fun Activity.isAdOrSplashActivity() = app.media2.AppUtils.isAdOrSplashActivity(this)

fun Lifecycle.launchCoroutine(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit) =
    app.media2.AppUtils.launchCoroutine(this, scope, block)
