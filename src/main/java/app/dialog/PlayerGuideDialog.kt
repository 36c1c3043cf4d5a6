package app.dialog

import android.content.Context

interface PlayerGuideDialog {
    val context: Context?
    val onConfirm: () -> Unit
    fun dismissSafely()
}
