package ads.placements

/** The interstitial shown when the user leaves the record screen. */
object ExitAd {
    @JvmField
    val slot = Placement()
}
