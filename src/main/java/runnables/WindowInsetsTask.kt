package runnables

import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Pads the view below the status bar once the window's insets are known. */
class WindowInsetsTask(private val kind: Int, private val window: Window, private val view: View) : Runnable {
    override fun run() {
        val insets = ViewCompat.getRootWindowInsets(window.decorView) ?: return
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }
}
