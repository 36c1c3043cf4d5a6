package app.ui.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Keeps [view]'s bottom padding at the inset that [bottom] picks. */
fun applyFullscreenInsets(view: View, bottom: (WindowInsetsCompat) -> Int) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom(insets))
        insets
    }
}
