/*
 * createAd builds an ExitAdActivityConfig for the activity passed in, and instance and manager
 * both return one shared object.
 */
package app.ads.exit

import android.app.Activity
import ads.AdController
import ads.DelegatingAdManager

/** Ad slot of the exit dialog. */
class ExporterX : DelegatingAdManager() {
    override fun createAd(activity: Activity): AdController = ExitAdActivityConfig(activity)

    companion object {
        @JvmField
        val instance = ExporterX()
        val manager get() = instance
    }
}
