/*
 * Reads a Parcelable extra by key through IntentExtras.getParcelable.
 */
package helpers

import android.content.Intent

object ParcelableExtras {
    fun get(intent: Intent, key: String) = callbacks.IntentExtras.getParcelable(intent, key)
}
