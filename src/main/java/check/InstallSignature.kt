/*
 * Reads an activity's signature through the shared signature check base.
 */
package check

import android.app.Activity
import security.SignatureCheckBase

object InstallSignature : SignatureCheckBase() {
    fun read(activity: Activity) = getSignature(activity)
}
