/*
 * Pads a header by the status bar height each time insets are applied.
 */
package insets

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Keeps the header below the status bar. */
class HeaderInsetsListener(private val header: View, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        // For example, a 24 px status bar gives a top padding of 24.
        val top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        // The top padding is replaced, not added to, so repeated dispatches do not accumulate. The
        // other three sides keep their padding.
        header.setPadding(header.paddingLeft, top, header.paddingRight, header.paddingBottom)
        // The insets are returned unconsumed, so other views still receive them.
        return insets
    }
}
