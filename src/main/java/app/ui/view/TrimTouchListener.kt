/*
 * Lets the user drag the trim view's handle sideways and scrolls the view to match. A down event
 * records the finger's raw x and the handle's starting translation. Each move adds the finger's
 * travel to that start and clamps the result between zero and a lazily computed maximum. It then
 * turns the result into a scroll offset.
 */
package app.ui.view

import app.lambdas.UiActionRunner as DispatchFunction

import android.content.Context
import android.view.MotionEvent
import android.view.View

import voicerecorder.audiorecorder.voice.view.TrimRecordView

class TrimTouchListener(context: Context, @JvmField val view: TrimRecordView) :
    View.OnTouchListener {
    // Upper bound for the drag view's horizontal offset
    private val maxTranslationX: Float by lazy(
        LazyThreadSafetyMode.NONE,
        DispatchFunction(11, context, view) as () -> Float
    )
    @JvmField
    var startTranslationX = 0f
    @JvmField
    var downX = 0f
    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        view.updateDrugViewVisibility(event.action)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                startTranslationX = view.drugView.translationX
            }
            MotionEvent.ACTION_MOVE -> {
                var dx = event.rawX - downX
                var x = startTranslationX + dx
                // Example: start 40 and finger travel of -60 give -20, which clamps to 0.
                if (x < 0) x = 0f else if (x > maxTranslationX) x = maxTranslationX
                view.drugView.translationX = x
                view.scrollOffset = x / view.translationRatio
                view.invalidate()
            }
        }
        // Consuming every event keeps later move events coming to this listener.
        return true
    }
}
