package ads

import android.view.ViewGroup

/** One ad placement: loads, shows and reports its state. */
interface AdController {
    fun setListener(listener: AdEventListener?)
    fun removeListener(listener: AdEventListener)
    fun load(listener: AdEventListener?)
    fun loadAd()
    fun show(container: ViewGroup?)
    fun destroy()
    fun isLoaded(): Boolean
    fun isReady(): Boolean
    fun isShown(): Boolean
    fun isClosed(): Boolean
    fun isFailed(): Boolean
    fun isLoadable(): Boolean
    fun canShow(): Boolean
}
