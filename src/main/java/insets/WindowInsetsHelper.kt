package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.LifecycleOwner

object WindowInsetsHelper {
    fun getNavigationBarHeight() = app.media2.AppUtils.getNavigationBarHeight()

    /** Reports the keyboard height (0 when hidden) each time the view's insets change. */
    fun observeKeyboard(owner: LifecycleOwner, view: View, onChange: (Int) -> Unit) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { _, insets ->
            onChange(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            insets
        }
    }
}
