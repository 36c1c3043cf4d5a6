/*
 * Sends a caught exception to Firebase Crashlytics as a non-fatal report.
 */
package errors

import com.google.firebase.crashlytics.FirebaseCrashlytics

object ErrorReporter {
    @JvmStatic
    fun report(e: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(e)
    }
}
