package sources

/** Adapter names of the ad formats a configured entry is matched to by its prefix. */
object AdType {
    const val PRIMARY = "admob_banner"
    const val SECONDARY = "admob_interstitial"
    const val TERTIARY = "admob_rewarded"
    const val QUATERNARY = "admob_app_open"
    const val NATIVE = "admob_native"
}
