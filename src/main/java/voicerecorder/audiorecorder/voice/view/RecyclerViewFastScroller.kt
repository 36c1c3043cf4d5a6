/*
 * A frame layout for fast scrolling a RecyclerView. It holds a full-size track, a handle and a
 * popup text that starts invisible. orientation picks the axis for handle positions and for the
 * track and handle lengths. handle, thumbView and anchorView all return the same handleView.
 * recyclerView must be assigned before anything reads it.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.view.FastScrollerScrollListener

class RecyclerViewFastScroller @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    enum class Orientation { VERTICAL, HORIZONTAL }

    var orientation = Orientation.VERTICAL
    val trackView = View(context)
    val handleView = View(context)
    val handle get() = handleView
    val thumbView get() = handleView
    val popupTextView = TextView(context)
    val anchorView: View get() = handleView
    val scrollListener = FastScrollerScrollListener(this)
    lateinit var recyclerView: RecyclerView
    var isDragging = false
    var isTouching = false
    var toggleHandleVisibility = true
    @JvmField
    var s = 0

    init {
        addView(trackView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(handleView)
        addView(popupTextView)
        popupTextView.visibility = View.INVISIBLE
    }

    /**
     * Vertical sets y and horizontal sets x, both relative to this layout; setHandlePosition(120f)
     * puts a vertical handle 120 px from the top.
     */
    fun setHandlePosition(position: Float) {
        if (orientation == Orientation.VERTICAL) handleView.y = position else handleView.x = position
    }

    companion object {
        /**
         * The view becomes VISIBLE when the fade-in starts, so the fade can be seen. It becomes
         * INVISIBLE only after the fade-out ends, so it keeps its layout space.
         */
        @JvmStatic
        fun animateVisibility(view: View, visible: Boolean) {
            view.animate().alpha(if (visible) 1f else 0f).withStartAction {
                if (visible) view.visibility = View.VISIBLE
            }.withEndAction {
                if (!visible) view.visibility = View.INVISIBLE
            }.start()
        }

        /**
         * Both lengths are 0 until layout has sized the views.
         */
        @JvmStatic
        fun trackLength(scroller: RecyclerViewFastScroller): Float =
            if (scroller.orientation == Orientation.VERTICAL) scroller.trackView.height.toFloat()
            else scroller.trackView.width.toFloat()

        @JvmStatic
        fun handleLength(scroller: RecyclerViewFastScroller): Float =
            if (scroller.orientation == Orientation.VERTICAL) scroller.handleView.height.toFloat()
            else scroller.handleView.width.toFloat()
    }
}
