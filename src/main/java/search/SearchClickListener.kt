/*
 * For kind 1, a click hides the clicked view's parent if that parent is a View; other kinds do
 * nothing.
 */
package search

import android.view.View

class SearchClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        if (kind == 1) (v.parent as? View)?.visibility = View.GONE
    }
}
