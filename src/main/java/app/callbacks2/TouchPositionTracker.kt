/*
 * Stores the x and y of every ACTION_DOWN that reaches the RecyclerView into shared float holders
 * so other code can read where a touch began.
 */
package app.callbacks2

import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import kotlin.jvm.internal.Ref

class TouchPositionTracker(val startX: Ref.FloatRef, val startY: Ref.FloatRef) : RecyclerView.SimpleOnItemTouchListener() {
        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
            if (e.actionMasked == MotionEvent.ACTION_DOWN) {
                startX.element = e.x
                startY.element = e.y
            }
            // Returning false never intercepts, so the RecyclerView and its children still handle
            // every event.
            return false
        }
    }
