/*
 * Adds a fixed gap before every RecyclerView item except the first. The gap goes on the left in
 * left-to-right layouts and on the right in right-to-left ones, which suits a horizontal row.
 */
package voicerecorder.audiorecorder.voice.util

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // A view being removed reports NO_POSITION (-1), which is not 0, so it still gets the gap.
        val position: Int = parent.getChildAdapterPosition(view) // item position
        val rtl = RecorderUtils.isRtlLayout(view.context)
        if (rtl) {
            if (position == 0) {
                outRect.right = 0
            } else {
                outRect.right = spacing
            }
        } else {
            if (position == 0) {
                outRect.left = 0
            } else {
                outRect.left = spacing
            }
        }
    }
}
