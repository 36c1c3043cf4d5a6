/*
 * Holder of an ad's view or native ad, which can hand its view to an activity or release it.
 */
package ads

import android.app.Activity
import android.view.View
import nativead.NativeAd

interface AdViewHolder {
    fun setView(view: View)
    fun hasView(): Boolean
    fun setNativeAd(ad: NativeAd?)
    fun hasAnyView(): Boolean
    fun release(activity: Activity?)
    fun takeView(activity: Activity?): View?
}
