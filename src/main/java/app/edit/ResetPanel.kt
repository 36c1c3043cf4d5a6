/*
 * Contract supplying an onReset handler that receives a View.
 */
package app.edit

import android.view.View

interface ResetPanel {
    val onReset: (View) -> Unit
}
