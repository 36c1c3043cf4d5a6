/*
 * Ad manager contract covering listener handling, showing into an optional container, destroying
 * and state queries, with no load method of its own.
 */
package ads

import android.view.ViewGroup

interface AdManager {
    fun setListener(listener: AdEventListener?)
    fun removeListener(listener: AdEventListener)
    fun isLoaded(): Boolean
    fun show(container: ViewGroup?)
    fun destroy()
    fun isShown(): Boolean
    fun isClosed(): Boolean
    fun isReady(): Boolean
    fun isFailed(): Boolean
}
