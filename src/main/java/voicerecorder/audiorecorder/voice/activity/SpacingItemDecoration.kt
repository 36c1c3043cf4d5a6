/*
 * Adds a fixed gap between neighbouring items of a RecyclerView that uses a LinearLayoutManager.
 * The gap goes above each item in vertical lists and to the left in horizontal ones.
 */
package voicerecorder.audiorecorder.voice.activity

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Item decorator used to ensure a constant space is added between items on a RecyclerView.
 */
class SpacingItemDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val count = parent.adapter?.itemCount ?: 0
        val itemPosition: Int = parent.getChildAdapterPosition(view)
        // Any other layout manager keeps whatever offsets the base class set.
        val layoutManager = parent.layoutManager as? LinearLayoutManager ?: return
        fun setSpace() {
            // Position 0 gets no gap, so the spacing only separates items. With spacing 16 in a
            // vertical list, item 0 keeps top 0 and item 1 gets top 16.
            if (itemPosition != 0) {
                if (layoutManager.orientation == LinearLayoutManager.VERTICAL) {
                    outRect.top = spacing
                } else {
                    outRect.left = spacing
                }
            }
        }

        for (i in 0..count) {
            setSpace()
        }
    }
}
