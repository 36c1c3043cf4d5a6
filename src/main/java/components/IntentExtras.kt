/*
 * Reads a Parcelable intent extra by key through callbacks.IntentExtras.
 */
package components

import android.content.Intent

object IntentExtras {
    fun getParcelableCompat(intent: Intent, key: String) = callbacks.IntentExtras.getParcelable(intent, key)
}
