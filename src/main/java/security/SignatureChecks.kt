/*
 * Routes app.security.SignatureVerifier's checks through one open base class that three objects
 * extend under different names. The base casts each Activity to BaseActivity before calling the
 * verifier, so any other activity type throws ClassCastException. fail and onTampered are typed
 * Nothing, so they never return normally.
 */
package security

import android.app.Activity
import app.base.BaseActivity
import kotlin.random.Random
import app.security.SignatureVerifier as Verifier

/** The screens' signature checks: app.security.SignatureVerifier under the names their callers use. */
open class SignatureCheckBase {
    val random: Random get() = Verifier.seededRandom
    fun getSignature(activity: Activity): String = Verifier.getSignature(activity as BaseActivity)
    fun fail(): Nothing = Verifier.haltJvm()
    fun verify(activity: Activity) = Verifier.verifySignature(activity as BaseActivity)
}

object SignatureChecker : SignatureCheckBase() {
    val generator get() = this
    /**
     * Returns a value from 0 to until minus 1, so nextIndex(5) gives 0 to 4; until must be
     * positive.
     */
    fun nextIndex(until: Int) = random.nextInt(until)
    fun onTampered(): Nothing = fail()
}

object SignatureGuard : SignatureCheckBase() {
    fun readSignature(activity: Activity) = getSignature(activity)
    fun signature(activity: Activity) = getSignature(activity)
}

object SignatureVerifier : SignatureCheckBase()
