package guard

import android.app.Activity
import security.SignatureCheckBase

/** Second signature check of EmptyActivity (app.security.SignatureVerifier.verifySignature). */
object ActivityGuard : SignatureCheckBase() {
    fun check(activity: Activity) = verify(activity)
}
