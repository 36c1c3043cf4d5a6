/*
 * One-shot listener: the first time scrolling comes to rest, it unregisters itself and asks the
 * dialog to highlight the row at position.
 */
package app.dialog

import androidx.recyclerview.widget.RecyclerView

class ShareLinkScrollListener(
    val dialog: ShareLinkListDialog,
    val position: Int,
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        newState: Int,
    ) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            recyclerView.removeOnScrollListener(this)
            dialog.highlightItem(position)
        }
    }
}
