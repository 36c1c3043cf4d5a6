package adbanner

import adapters.AdAdapter
import adlistener.AdRequestListenerAdapter
import ads.mediation.MediationAd
import mediation.MediationAdapter
import model.AdInfo
import model.AdItem
import android.app.Activity
import android.content.Context
import android.view.View
import app.banner.AdError
import requests.AdRequest2

class BannerAdManager {
    /** How a banner adapter's load ends: its view goes to the listener, a failure moves on to the next source. */
    class AdListener(val manager: BannerAdManager) : MediationAd.Listener {
        fun onAdLoaded(context: Context?, view: View?, info: AdInfo?) {
            manager.listener?.onAdLoad(context, view, info)
        }

        fun onAdLoadFailed(context: Context?, error: AdError) {
            val manager = manager
            if (!manager.started) return // destroyed meanwhile
            manager.adapter?.destroy(manager.activity)
            manager.adapter = null
            manager.lastError = error
            manager.load(manager.nextRequest())
        }

        override fun onLoadFailed(context: Context?, error: AdError) = onAdLoadFailed(context, error)

        fun onAdClicked(context: Context?, info: AdInfo?) {
            manager.listener?.onAdClick(info)
        }

        fun onAdImpression(context: Context?) {
            manager.listener?.onAdImpression()
        }
    }

    var internalListener: AdListener? = null
    var activity: Activity? = null
    var started = false
    var index = 0
    var listener: AdRequestListenerAdapter? = null
    var requestList: AdRequest2? = null
    var adapter: AdAdapter? = null
    var lastError: AdError? = null

    fun nextRequest(): AdItem? = requestList?.sources?.getOrNull(index)?.also { index++ }

    /** Loads [item] through the adapter class it names; when no source is left, the last adapter's failure is the request's. */
    fun load(item: AdItem?) {
        if (item == null) {
            notifyError(lastError ?: AdError("No fill", 3))
            return
        }
        val next = try {
            Class.forName(item.type).getDeclaredConstructor().newInstance() as MediationAdapter
        } catch (e: ReflectiveOperationException) {
            null
        } catch (e: ClassCastException) {
            null
        }
        if (next == null) {
            load(nextRequest()) // a source whose adapter this build lacks is passed over
            return
        }
        adapter = next
        next.loadAd(activity, item, internalListener)
    }

    fun notifyError(error: AdError) {
        started = false
        listener?.onAdLoadError(error)
    }
}
