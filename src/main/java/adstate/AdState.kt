package adstate

object AdState {
    /** A full-screen ad is on screen. */
    @JvmField
    var isShowing = false

    /** Whether the app-open ad may show on the next return to the app. */
    @JvmField
    var appOpenAdAllowed = true
}
