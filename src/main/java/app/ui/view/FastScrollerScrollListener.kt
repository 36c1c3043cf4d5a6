/*
 * Tracks scrolling of a RecyclerView to keep the fast-scroller in step. It does nothing while the
 * user is both dragging and touching the handle, so the handle is left where the finger puts it.
 * Otherwise it reads range, extent and offset along the layout's orientation. When the content is
 * longer than the viewport, it enables and optionally shows the handle and track, then places the
 * handle proportionally along the track. If not, it disables both and optionally hides the handle.
 */
package app.ui.view

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import voicerecorder.audiorecorder.voice.view.RecyclerViewFastScroller

/**
 * Listener for keeping track and updating the indicator's state once the RecyclerView scrolls.
 */
class FastScrollerScrollListener(@JvmField val scroller: RecyclerViewFastScroller) : RecyclerView.OnScrollListener() {

    override fun onScrolled(view: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(view, dx, dy)

        if (scroller.isDragging && scroller.isTouching) {
            return
        }

        // Picks the horizontal or vertical measurements to match the layout manager. The else
        // branch is reached only by an orientation other than those two.
        val (scrollRange, scrollExtent, scrollOffset) = when ((view.layoutManager as LinearLayoutManager).orientation) {
            LinearLayoutManager.HORIZONTAL -> Triple(view.computeHorizontalScrollRange(), view.computeHorizontalScrollExtent(), view.computeHorizontalScrollOffset())
            LinearLayoutManager.VERTICAL -> Triple(view.computeVerticalScrollRange(), view.computeVerticalScrollExtent(), view.computeVerticalScrollOffset())
            else -> error(B6.A_2.p("", ""))
        }

        // Extent below range means not all content fits on screen, so there is something to
        // scroll.
        if (scrollExtent < scrollRange) {
            if (scroller.toggleHandleVisibility) {
                RecyclerViewFastScroller.animateVisibility(scroller.handleView, true)
            }

            scroller.handleView.isEnabled = true
            // Example: with extent 500, offset 250 and range 1000, the expression gives
            // 500*250/1000 + 250 = 375, and 375/1000 = 0.375 of the free track length.
            scroller.trackView.isEnabled = true
            // Maps the scroll position onto the part of the track the handle can move along.
            scroller.setHandlePosition((scrollExtent * scrollOffset.toFloat() / scrollRange.toFloat() + scrollOffset.toFloat()) / scrollRange.toFloat() * (RecyclerViewFastScroller.trackLength(scroller) - RecyclerViewFastScroller.handleLength(scroller)))
        } else {
            if (scroller.toggleHandleVisibility) {
                RecyclerViewFastScroller.animateVisibility(scroller.handleView, false)
            }

            scroller.trackView.isEnabled = false
            scroller.handleView.isEnabled = false
        }
    }
}
