/*
 * Contract for a dialog exposing an optional action listener and dismiss.
 */
package app.dialog

import android.view.View

interface ActionDialog {
    interface Listener {
        fun onAction(view: View)
    }

    val listener: Listener?
    fun dismiss()
}
