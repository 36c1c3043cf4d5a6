/*
 * Four singletons of SignatureCheckBase; two expose its getSignature for an activity under public
 * names.
 */
package verify

import android.app.Activity
import security.SignatureCheckBase

object ActivityVerifier : SignatureCheckBase()
object PackageCheck : SignatureCheckBase()

object ApkSignature : SignatureCheckBase() {
    fun read(activity: Activity) = getSignature(activity)
}

object SignatureCheck : SignatureCheckBase() {
    /**
     * Returns the same getSignature result as ApkSignature.read; only the name differs.
     */
    fun signature(activity: Activity) = getSignature(activity)
}
