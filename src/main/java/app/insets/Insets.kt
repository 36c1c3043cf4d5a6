package app.insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads [view]'s bottom by the keyboard height and tells [onIme] whether the keyboard shows. */
fun applyFullscreenInsets(view: View, onIme: (Boolean) -> Any?) {
    ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
        onIme(insets.isVisible(WindowInsetsCompat.Type.ime()))
        insets
    }
}
