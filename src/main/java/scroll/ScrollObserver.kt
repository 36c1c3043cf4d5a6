/*
 * Keeps a list of callbacks and runs each one, in the order added, on every scroll notification.
 */
package scroll

open class ScrollObserver {
    val listeners = ArrayList<() -> Unit>()

    fun onScrolled() = listeners.forEach { it() }
}
