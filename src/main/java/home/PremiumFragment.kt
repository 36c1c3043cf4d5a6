/*
 * Lets a premium screen expose its host activity, which may be null, and an optional channel for
 * product-loaded events.
 */
package home

import androidx.fragment.app.FragmentActivity
import event.ProductsLoadedEvent
import kotlinx.coroutines.channels.SendChannel

interface PremiumFragment {
    fun e(): FragmentActivity?
    fun eventChannel(): SendChannel<ProductsLoadedEvent>?
}
