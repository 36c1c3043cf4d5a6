/*
 * Two singleton objects, each a SignatureCheckBase that adds nothing.
 */
package verification

import security.SignatureCheckBase

object AppCheck : SignatureCheckBase()
object SignatureVerifier : SignatureCheckBase()
