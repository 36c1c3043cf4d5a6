/*
 * Scroll container that tracks whether the user is scrolling its transcript. An unlocked
 * nested-scroll start sets START, turns off the child's autoScroll and tells its scroll listener.
 * Lifting a finger schedules a return to IDLE 100 ms later.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView

class TranscribeViewHost(context: Context, attrs: AttributeSet?) : NestedScrollView(context, attrs, 0) {
    var transcribeView: TranscribeView? = null
    var state = State.IDLE
    var scrollOffset: Int = 0
    val resetTask = Runnable { state = State.IDLE }

    enum class State { IDLE, START }

    var locked = false

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        val handle = super.onTouchEvent(ev)
        if (ev.actionMasked == MotionEvent.ACTION_UP) {
            // Re-posting keeps only one pending reset, timed from the last lift.
            removeCallbacks(resetTask)
            postDelayed(resetTask, 100)
        }
        return handle
    }

    override fun startNestedScroll(axes: Int, type: Int): Boolean {
        if (!locked) {
            state = State.START
            removeCallbacks(resetTask)
            transcribeView?.let {
                it.autoScroll = false
                it.scrollListener?.onScrollStart()
            }
            return super.startNestedScroll(axes, type)
        }
        // While locked, nested scrolling is refused and state and autoScroll stay unchanged.
        return false
    }
}
