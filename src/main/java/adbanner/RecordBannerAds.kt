package adbanner

import adcore.AdController
import app.ads.ExporterE

/** The record screen's bottom banner. */
object RecordBannerAds {
    @JvmField
    val instance = AdController(ExporterE.instance)
}
