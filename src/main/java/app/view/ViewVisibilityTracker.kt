/*
 * Reports whether a view is on screen to an ElementObserver for one log source, calling setActive
 * only when that state flips. While the view is attached, it checks again on every global layout
 * and scroll change of the view tree. On detach it removes both listeners and reports false if it
 * last reported true. ViewBinder keeps one tracker per view in a view tag, and retires the old
 * tracker before it installs a new one.
 */
package app.view

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import voicerecorder.audiorecorder.voice.R

class ViewVisibilityTracker(
    private val view: View,
    private val observer: ElementObserver,
    private val source: LogSource,
) : View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener,
    ViewTreeObserver.OnScrollChangedListener {

    private var visible = false
    private val rect = Rect()

    private fun update() {
        // The view counts as visible only when it is attached, it and all its ancestors are
        // visible, and some part of it lies on screen.
        val now = view.isAttachedToWindow && view.isShown && view.getGlobalVisibleRect(rect)
        if (now != visible) {
            visible = now
            observer.setActive(source, now)
        }
    }

    override fun onViewAttachedToWindow(v: View) {
        v.viewTreeObserver.addOnGlobalLayoutListener(this)
        v.viewTreeObserver.addOnScrollChangedListener(this)
        update()
    }

    override fun onViewDetachedFromWindow(v: View) {
        v.viewTreeObserver.removeOnGlobalLayoutListener(this)
        v.viewTreeObserver.removeOnScrollChangedListener(this)
        if (visible) {
            visible = false
            observer.setActive(source, false)
        }
    }

    override fun onGlobalLayout() = update()

    override fun onScrollChanged() = update()

    object ViewBinder {
        @JvmStatic
        fun bind(view: View, observer: ElementObserver, source: LogSource) {
            (view.getTag(R.id.view_trace_state_holder) as? ViewVisibilityTracker)?.let {
                view.removeOnAttachStateChangeListener(it)
                if (view.isAttachedToWindow) it.onViewDetachedFromWindow(view)
            }
            val tracker = ViewVisibilityTracker(view, observer, source)
            view.setTag(R.id.view_trace_state_holder, tracker)
            view.addOnAttachStateChangeListener(tracker)
            // A view that is already attached gets no attach callback, so the tracker is started
            // by hand.
            if (view.isAttachedToWindow) tracker.onViewAttachedToWindow(view)
        }
    }

    companion object {
        @JvmStatic
        fun bind(view: View, observer: ElementObserver, source: LogSource) = ViewBinder.bind(view, observer, source)
    }
}
