/*
 * Two more entry points onto SignatureCheckBase; SignatureGuard adds a signature read and a
 * failure call that never returns.
 */
package signature

import android.app.Activity
import security.SignatureCheckBase

object SignatureCheck : SignatureCheckBase()

object SignatureGuard : SignatureCheckBase() {
    fun readSignature(activity: Activity) = getSignature(activity)
    fun runFailureHandlers(): Nothing = fail()
}
