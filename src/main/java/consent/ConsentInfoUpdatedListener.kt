package consent

import android.content.Context
import com.google.android.ump.ConsentInformation

/** Consent info is up to date: without a form to show, the consent step ends here. */
class ConsentInfoUpdatedListener(
    private val manager: ConsentManager,
    private val context: Context,
    private val listener: ConsentListener,
) : ConsentInformation.OnConsentInfoUpdateSuccessListener {
    override fun onConsentInfoUpdateSuccess() {
        listener.onConsentFinished()
    }
}
