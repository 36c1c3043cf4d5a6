/*
 * Exposes a host that supplies a root ViewGroup, and a lazily created binding object.
 */
package app.hint

import android.view.ViewGroup

interface BatteryLowHint {
    interface Host {
        fun rootLayout(): ViewGroup
    }

    val host: Host
    val bindingLazy: Lazy<Any?>
}
