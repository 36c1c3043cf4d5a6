/*
 * Pairs a tag with a listener for loaded details or errors.
 */
package app.billing

class BillingSession(val tag: String, val listener: Listener) {
    interface Listener {
        fun onDetailsLoaded(list: List<*>?)

        fun onError(message: String)
    }
}
