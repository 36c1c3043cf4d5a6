package ads

import android.view.ViewGroup

/** Holder of an ad placement that creates its [AdController] on demand. */
interface AdManager {
    fun setListener(listener: AdEventListener?)
    fun removeListener(listener: AdEventListener)
    fun show(container: ViewGroup?)
    fun destroy()
    fun isLoaded(): Boolean
    fun isReady(): Boolean
    fun isShown(): Boolean
    fun isClosed(): Boolean
    fun isFailed(): Boolean
}
