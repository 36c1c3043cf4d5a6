/*
 * Contract for one ad unit: attaching and detaching a listener, loading, showing into an optional
 * container, destroying, and state queries. isFailed defaults to false.
 */
package ads

import android.view.ViewGroup

interface AdController {
    fun setListener(listener: AdEventListener?)
    fun removeListener(listener: AdEventListener)
    fun isLoaded(): Boolean
    fun load(listener: AdEventListener?)
    fun loadAd()
    fun show(container: ViewGroup?)
    fun destroy()
    fun isShown(): Boolean
    fun isClosed(): Boolean
    fun isReady(): Boolean
    fun isFailed(): Boolean = false
}
