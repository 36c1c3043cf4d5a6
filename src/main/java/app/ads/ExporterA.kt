package app.ads

import android.app.Activity
import ads.AdController
import ads.DelegatingAdManager

/** Ad slot of the recordings list (global banner). */
class ExporterA : DelegatingAdManager() {
    override fun createAd(activity: Activity): AdController = GlobalAdSource(activity)

    companion object {
        @JvmField
        val instance = ExporterA()
        val manager get() = instance
    }
}
