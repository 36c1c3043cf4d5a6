package ads.nativebanner

/** Adapter names of the native network's formats (the "ad_m-" slots). */
object NativeAdType {
    const val BANNER = "native_banner_ad"
    const val INTERSTITIAL = "native_interstitial"
    const val VIDEO = "native_video"
    const val OTHER = "native_other"
    const val NATIVE_BANNER = "native_native_banner"
}
