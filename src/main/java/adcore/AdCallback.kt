package adcore

import android.content.Context
import ads.AdEventListener

/** A banner slot's listener that only hears the ad being ready. */
abstract class AdCallback : AdEventListener {
    abstract fun onAdReady(v: Context?)

    override fun onAdLoaded(context: Context?) = onAdReady(context)
}
