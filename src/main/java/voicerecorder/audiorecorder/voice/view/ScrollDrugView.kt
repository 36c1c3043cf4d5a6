/*
 * An image used as a draggable scroll thumb for a bound NestedScrollView. Scrolling the view moves
 * the thumb by scrollRatio and shows it. Dragging the thumb scrolls the view, and the view's
 * scroll callback then moves the thumb, so translationY is set only from scroll events. Each show
 * restarts a 1500 ms delayed message on hideHandler.
 */
package voicerecorder.audiorecorder.voice.view

import android.animation.ValueAnimator
import android.content.Context
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.NestedScrollView
import scroll.ScrollObserver
import app.ui.view.ScrollDrugHandler
import app.ui.view.ScrollLayoutListener
import app.ui.view.ViewAnimatorUpdateListener

class ScrollDrugView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatImageView(context, attrs) {

    @JvmField var viewportHeight = 0
    @JvmField var visibleHeight = 0
    @JvmField var contentHeight = 0
    @JvmField var scrollRatio = 0f
    /**
     * Runs from 1 to 0 over 300 ms, writing each value to alpha.
     */
    val animator: ValueAnimator = ValueAnimator.ofFloat(1f, 0f).setDuration(300).also {
        it.addUpdateListener(ViewAnimatorUpdateListener(0, this))
        it.addUpdateListener { a -> alpha = a.animatedValue as Float }
    }
    private val hideHandler = ScrollDrugHandler(this, Looper.getMainLooper())
    private var scrollView: NestedScrollView? = null
    private var touchOffset = 0f

    fun bindScrollView(view: NestedScrollView, listener: Any?) {
        scrollView = view
        view.viewTreeObserver.addOnGlobalLayoutListener(ScrollLayoutListener(this, view))
        view.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, y, _, _ ->
            translationY = y * scrollRatio
            show()
            (listener as? ScrollObserver)?.onScrolled()
        })
    }

    private fun show() {
        animator.cancel()
        alpha = 1f
        visibility = VISIBLE
        // Dropping the pending message first means only the latest show leaves one queued.
        hideHandler.removeMessages(1)
        hideHandler.sendEmptyMessageDelayed(1, 1500)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = scrollView ?: return false
        when (event.action) {
            // Keeps the finger's offset from the thumb, so the thumb doesn't jump under the
            // finger.
            MotionEvent.ACTION_DOWN -> touchOffset = event.rawY - translationY
            MotionEvent.ACTION_MOVE -> if (scrollRatio > 0f) {
                // The thumb is clamped to 0..viewportHeight - height. At scrollRatio 0.25, a thumb
                // at 100 scrolls the view to 400. The ratio check above avoids dividing by zero.
                val y = (event.rawY - touchOffset).coerceIn(0f, (viewportHeight - height).toFloat())
                view.scrollTo(0, (y / scrollRatio).toInt())
            }
        }
        show()
        // Consumes every event so the whole gesture keeps arriving here.
        return true
    }
}
