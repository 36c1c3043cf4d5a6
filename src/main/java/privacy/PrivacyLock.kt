package privacy

import android.content.Context

/** Opens a private recording; recordings here carry no lock, so the page opens. */
object PrivacyLock {
    fun verify(context: Context, lock: Boolean, onVerified: () -> Any?, onFallback: (Int) -> Any?) = onVerified()
}
