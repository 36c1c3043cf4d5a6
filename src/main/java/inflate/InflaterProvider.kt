/*
 * Obtains a LayoutInflater for a context through LayoutInflater.from.
 */
package inflate

import android.content.Context
import android.view.LayoutInflater

object InflaterProvider {
    object Holder {
        fun from(context: Context): LayoutInflater = LayoutInflater.from(context)
    }
}
