/*
 * Exposes the inherited getSignature for an activity under the name signature.
 */
package guard

import android.app.Activity
import security.SignatureCheckBase

object SignatureGuard : SignatureCheckBase() {
    fun signature(activity: Activity) = getSignature(activity)
}
