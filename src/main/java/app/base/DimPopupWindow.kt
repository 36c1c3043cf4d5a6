/*
 * Popup window that can dim its host activity by drawing a colored drawable on the root view's
 * overlay. It counts open popups in AppState.popupCount and, while open, switches the status bar
 * to light icons, restoring them from the light-mode setting on dismiss.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.PopupWindow
import app.clicks.AppState
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import permission.AppUtils

open class DimPopupWindow(private val ctx: Context) : PopupWindow(ctx) {

    var dimEnabled = true
    var isDismissAnimation by ::dimEnabled
    private var dimOverlay: ColorDrawable? = null

    var onDismissListener: () -> Unit = {}

    init {
        AppState.popupCount++
        (ctx as? Activity)?.let { activity ->
            WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
        }
    }

    /**
     * Replaces any earlier dim drawable with one in colorRes, or black when colorRes is zero or
     * less, sized to the root view's current bounds; alpha 128 gives about half opacity. Does
     * nothing without an Activity context.
     */
    fun setDimAlpha(alpha: Int, colorRes: Int) {
        val activity = ctx as? Activity ?: return
        val rootView = activity.window?.decorView?.rootView ?: return

        val overlay = rootView.overlay

        dimOverlay?.let { overlay.remove(it) }

        val baseColor = when {
            colorRes > 0 -> ContextCompat.getColor(ctx, colorRes)
            else -> Color.BLACK
        }

        val drawable = ColorDrawable(baseColor).apply {
            setBounds(0, 0, rootView.width, rootView.height)
            setAlpha(alpha)
        }

        overlay.add(drawable)
        dimOverlay = drawable
    }

    final override fun dismiss() {
        // When dimEnabled is false the whole call is ignored, so the popup stays shown and the
        // listener does not run.
        if (dimEnabled) {
            if (AppState.popupCount > 0) {
                AppState.popupCount--
            }
            super.dismiss()
            onDismissListener()
            (ctx as? Activity)?.let { activity ->
                WindowCompat.getInsetsController(activity.window, activity.window.decorView).isAppearanceLightStatusBars = AppUtils.isLightMode(activity)
            }
        }
    }
}
