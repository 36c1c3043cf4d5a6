package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** A window's root insets (system bars), as app.netutil.TaskDispatcher's top-margin pass reads them. */
object ViewSupport {
    class Insets(private val top: Int) {
        fun getTopInset() = top
    }

    object RootInsets {
        fun get(view: View): Insets? =
            ViewCompat.getRootWindowInsets(view)?.let { Insets(it.getInsets(WindowInsetsCompat.Type.systemBars()).top) }
    }
}
