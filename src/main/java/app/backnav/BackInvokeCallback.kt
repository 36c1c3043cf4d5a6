/*
 * Forwards a back invocation by kind: 0 hands target to the activity's static method, any other
 * kind runs target as a function.
 */
package app.backnav

import android.window.OnBackInvokedCallback
import com.inmobi.ads.rendering.InMobiAdActivity

class BackInvokeCallback(
    val target: Any,
    val kind: Int,
) : OnBackInvokedCallback {

    override fun onBackInvoked() {
        when (kind) {
            0 -> InMobiAdActivity.a(target as InMobiAdActivity)
            else -> (target as () -> Unit).invoke()
        }
    }
}
