/*
 * Adds space below the last adapter item. The space equals the height of whichever item is first
 * visible in the scroller's list. No space is added when no item is visible or no holder is bound
 * at that position.
 */
package app.ui.view

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import voicerecorder.audiorecorder.voice.view.RecyclerViewFastScroller

class FastScrollerOffsetDecoration(@JvmField val scroller: RecyclerViewFastScroller) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(rect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(rect, view, parent, state)
        val viewPosition = parent.getChildAdapterPosition(view)
        // A null adapter makes the right side null, so the comparison is false and no offset is
        // set.
        if (viewPosition == parent.adapter?.itemCount?.minus(1)) {
            (scroller.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition().apply {
                if (this != RecyclerView.NO_POSITION) {
                    parent.findViewHolderForAdapterPosition(this).apply {
                        // Bottom space matches the height of the first visible item, or none without a holder.
                        rect.bottom = this?.itemView?.height ?: 0
                    }
                }
            }
        }
    }
}
