package tamper

import security.SignatureCheckBase

/** EmptyActivity's signature check: app.security.SignatureVerifier under the names it uses. */
object TamperGuard : SignatureCheckBase()
