package ui

import android.view.View
import app.base.BaseDialogFragment
import app.media2.AppUtils

/**
 * Wraps onInsets so it also receives the container, alongside the value AppUtils supplies.
 */
fun BaseDialogFragment.applyFullscreenInsets(container: View, onInsets: (View, Any?) -> Unit) =
    AppUtils.applyFullscreenInsets(this, container) { onInsets(container, it) }
