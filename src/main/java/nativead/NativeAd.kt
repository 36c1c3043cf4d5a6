/*
 * Contract for a native ad that is released against a possibly null activity.
 */
package nativead

import android.app.Activity

interface NativeAd {
    fun destroy(activity: Activity?)
}
