package adbanner

import adlistener.AdRequestListenerAdapter
import model.AdItem
import android.app.Activity
import app.banner.AdError
import requests.AdRequest2

class BannerAdManager {
    class AdListener(val manager: BannerAdManager)

    var internalListener: AdListener? = null
    var activity: Activity? = null
    var started = false
    var index = 0
    var listener: AdRequestListenerAdapter? = null
    var requestList: AdRequest2? = null

    fun nextRequest(): AdItem? = requestList?.sources?.getOrNull(index)?.also { index++ }

    // The ad SDKs are stand-ins that fill no request: each source is passed over until none is left.
    fun load(item: AdItem?) {
        var next = item
        while (next != null) next = nextRequest()
        notifyError(AdError("No fill", 3))
    }

    fun notifyError(error: AdError) {
        started = false
        listener?.onAdLoadError(error)
    }
}
