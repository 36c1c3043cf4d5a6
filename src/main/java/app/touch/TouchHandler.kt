package app.touch

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** Touches on the fast scroller's thumb and track go to the scroller itself. */
class TouchHandler(private val scroller: View, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean = scroller.onTouchEvent(event)
}
