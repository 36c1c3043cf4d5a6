package consent

import com.google.android.ump.ConsentInformation

/** Holds the UMP consent information of this run and who is told when the consent step ends. */
class ConsentManager private constructor() {
    var listener: ConsentListener? = null
    var consentInformation: ConsentInformation? = null

    // The consent form could not be loaded: the consent step ends without it.
    fun onFormLoadFailed() {
        listener?.onConsentFinished()
    }

    companion object {
        private val instance = ConsentManager()

        @JvmStatic
        fun getInstance(): ConsentManager = instance
    }
}
