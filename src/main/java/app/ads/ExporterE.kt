/*
 * createAd builds a RecordAdSource for the activity passed in, and instance and manager both refer
 * to one shared object.
 */
package app.ads

import android.app.Activity
import ads.AdController
import ads.DelegatingAdManager

/** Ad slot of the record screen. */
class ExporterE : DelegatingAdManager() {
    override fun createAd(activity: Activity): AdController = RecordAdSource(activity)

    companion object {
        @JvmField
        val instance = ExporterE()
        val manager get() = instance
    }
}
