/*
 * createAd builds an InternalRecordAdSource for each activity it is given, and instance and
 * manager both return one shared object.
 */
package app.ads

import android.app.Activity
import ads.AdController
import ads.DelegatingAdManager

/** Ad slot of the internal-audio record screen. */
class ExporterC : DelegatingAdManager() {
    override fun createAd(activity: Activity): AdController = InternalRecordAdSource(activity)

    companion object {
        @JvmField
        val instance = ExporterC()
        val manager get() = instance
    }
}
