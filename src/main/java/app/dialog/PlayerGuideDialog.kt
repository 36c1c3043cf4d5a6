/*
 * Contract giving a nullable context, a callback and dismissSafely.
 */
package app.dialog

import android.content.Context

interface PlayerGuideDialog {
    val context: Context?
    val callback: () -> Unit
    fun dismissSafely()
}
