/*
 * Base listener for ad requests whose four callbacks do nothing by default, so a subclass
 * overrides only the events it needs.
 */
package adlistener

import android.content.Context
import android.view.View
import app.banner.AdError
import listeners.AdRequestBuilder
import model.AdInfo

open class AdRequestListenerAdapter : AdRequestBuilder {
    open fun onAdLoad(context: Context?, adData: View?, info: AdInfo?) {}
    open fun onAdLoadError(error: AdError?) {}
    open fun onAdClick(info: AdInfo?) {}
    open fun onAdImpression() {}
}
