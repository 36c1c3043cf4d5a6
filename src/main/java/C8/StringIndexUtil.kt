/*
 * Re-exposes SignatureCheckBase's signature read, random pick and failure under its own member
 * names.
 */
package C8

import android.app.Activity
import security.SignatureCheckBase

/** FeedbackActivity's signature check. */
object StringIndexUtil : SignatureCheckBase() {
    fun readSegment(activity: Activity) = getSignature(activity)
    val indexPicker get() = this
    fun pick(until: Int) = random.nextInt(until)
    /**
     * Declared Nothing, so this never returns normally.
     */
    fun reportMismatch(): Nothing = fail()
}
