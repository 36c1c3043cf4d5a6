package ads.placements

/** The interstitial shown when a recording is saved. */
object SaveAd {
    @JvmField
    val slot = Placement()
}
