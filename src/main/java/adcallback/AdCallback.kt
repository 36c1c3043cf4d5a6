/*
 * Supplies a no-op AdEventListener so that subclasses override only the events they need. It also
 * holds static slots for a bound service and a folder-name helper.
 */
package adcallback

import android.app.Service
import android.content.Context
import ads.AdEventListener

/**
 * kind is stored for subclasses and callers to read; none of the empty handlers uses it.
 */
open class AdCallback(val kind: Int) : AdEventListener {
    override fun onAdStartLoad(context: Context?) {}
    override fun onAdLoaded(context: Context?) {}
    override fun onAdLoadFailed(errorCode: Int, errorMessage: String?) {}
    override fun onAdClicked() {}
    override fun onAdShow() {}
    override fun onAdOpened() {}
    override fun onAdClose() {}
    override fun onAdShowFailed(errorCode: Int, errorMessage: String?) {}

    class ServiceHolder(val service: Service)

    companion object {
        /**
         * These are JvmField companion members, so Java sees them as static fields shared by every
         * instance.
         */
        @JvmField var serviceBound = false
        @JvmField var serviceHolder: ServiceHolder? = null
    }
}

/** An ad callback that only reacts to the ad being closed; also names the folders shown in headers. */
open class AdCloseCallback(kind: Int) : AdCallback(kind) {
    companion object {
        /**
         * Returns the last path segment; for example, "/sdcard/Rec/Calls" gives "Calls", and an
         * empty path gives an empty name.
         */
        fun folderName(path: String) = java.io.File(path).name

        /**
         * Returns name exactly as given, whatever the context.
         */
        fun localizedFolder(name: String, context: android.content.Context) = name
    }
}
