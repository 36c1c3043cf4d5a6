package consent

/** Told when the consent step has ended (consent given, not required, or failed). */
fun interface ConsentListener {
    fun onConsentFinished()
}
