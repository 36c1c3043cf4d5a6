/*
 * Sets a layout's top padding to the system-bar inset each time insets are dispatched, and keeps
 * its other paddings.
 */
package playlist

import android.view.View
import android.widget.LinearLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

class WindowInsetsPadder(
    private val layout: LinearLayout,
    private val mode: Int)  : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // Both branches apply the same padding, so every mode value gives the same result.
        when (mode) {
            0 -> {
                // Apply the insets paddings to the view. Here we're requesting the SYSTEM_BARS insets.
                layout.setPadding(
                    layout.paddingLeft,
                    insets.getInsets(WindowInsetsCompat.Type.systemBars()).top,
                    layout.paddingRight,
                    layout.paddingBottom
                )

                // The insets are returned unconsumed, so child views still receive them.
                return insets
            }

            else -> {
                layout.setPadding(layout.paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, layout.paddingRight, layout.paddingBottom)

                return insets
            }
        }
    }
}
