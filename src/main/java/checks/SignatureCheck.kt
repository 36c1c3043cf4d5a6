/*
 * A shared signature check object, plus a holder for the last click time.
 */
package checks

import security.SignatureCheckBase

object SignatureCheck : SignatureCheckBase()

object Preconditions {
    @JvmField
    var lastClickTime = 0L
}
