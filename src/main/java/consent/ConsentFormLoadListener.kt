package consent

import com.google.android.ump.FormError

// The consent SDK's form-load failure callback.
interface ConsentFormLoadListener {
    fun onConsentFormLoadFailure(error: FormError?)
}
