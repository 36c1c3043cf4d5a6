package consent

import android.content.Context
import com.google.android.ump.ConsentInformation
import com.google.android.ump.FormError

/** Consent info could not be updated: the consent step ends without it. */
class ConsentInfoErrorListener(
    private val context: Context,
    private val listener: ConsentListener,
) : ConsentInformation.OnConsentInfoUpdateFailureListener {
    override fun onConsentInfoUpdateFailure(error: FormError) {
        listener.onConsentFinished()
    }
}
