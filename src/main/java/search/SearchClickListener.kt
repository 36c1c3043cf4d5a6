package search

import android.view.View

/** Click on an item shown disabled: it has nothing to do. */
class SearchClickListener(private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {}
}
