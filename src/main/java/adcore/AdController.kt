package adcore

import android.app.Activity
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import ads.DelegatingAdManager

/** A banner slot as the screens' bottom banner drives it, over the app's ad slot [manager]. */
class AdController(private val manager: DelegatingAdManager) {
    fun loadInto(container: ViewGroup?) = manager.showInto(container)

    fun attach(activity: Activity, callback: AdCallback) = manager.loadAd(activity as FragmentActivity, callback)

    fun isLoaded() = manager.isLoaded()

    fun setListener(listener: AdCallback?) = manager.setListener(listener)

    fun removeListener(listener: AdCallback) = manager.removeListener(listener)
}
