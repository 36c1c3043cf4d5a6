/*
 * Reads a Parcelable extra by key, delegating to IntentExtras.getParcelable.
 */
package handlers

import android.content.Intent

object ParcelableCompat {
    fun getParcelableExtra(intent: Intent, key: String) = callbacks.IntentExtras.getParcelable(intent, key)
}
