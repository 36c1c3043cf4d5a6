/*
 * Reads an activity's signature, or runs fail(), which never returns normally.
 */
package checksum

import android.app.Activity
import security.SignatureCheckBase

object ChecksumGuard : SignatureCheckBase() {
    fun readChecksum(activity: Activity) = getSignature(activity)
    fun runFailureHandlers(): Nothing = fail()
}
