package openad

/** The back-to-app open ad: whether one is showing and whether the next return skips it. */
class AppConfig {
    companion object {
        @JvmField
        var isShowingAd = false

        @JvmField
        var skipOnce = false
    }
}
