package adbanner

import adcore.AdController
import app.ads.ExporterA

/** The screens' default bottom banner: the recordings list's slot. */
object DefaultBannerAds {
    @JvmField
    val instance = AdController(ExporterA.instance)
}
