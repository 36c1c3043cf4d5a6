/*
 * Objects that share SignatureCheckBase; SignatureVerifier also exposes signature reading and a
 * failure path.
 */
package integrity

import android.app.Activity
import security.SignatureCheckBase

object AppSignature : SignatureCheckBase()
object IntegrityCheck : SignatureCheckBase()
object IntegrityChecker : SignatureCheckBase()
object SignatureCheck : SignatureCheckBase()

object SignatureVerifier : SignatureCheckBase() {
    fun readSignature(activity: Activity) = getSignature(activity)
    /**
     * fail returns Nothing, so control never comes back from onTampered.
     */
    fun onTampered(): Nothing = fail()
}
