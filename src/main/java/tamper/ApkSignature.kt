/*
 * SignatureCheckBase's signature checks, exposed under the name ApkSignature.
 */
package tamper

import security.SignatureCheckBase

object ApkSignature : SignatureCheckBase()
