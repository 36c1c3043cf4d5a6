/*
 * Sets the root view's bottom padding to the navigation bar height and keeps its other padding.
 * The insets are returned unconsumed, so child views still get them.
 */
package components

import android.view.View
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat

/** Keeps the screen's content above the navigation bar. */
class RootInsetsListener(private val root: View, private val kind: Int) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
        // The bottom padding is replaced, not added to, so repeated inset passes don't add up.
        root.setPadding(root.paddingLeft, root.paddingTop, root.paddingRight, bottom)
        return insets
    }
}
