/*
 * Wraps ConstraintLayout so that it claims every touch event that reaches it and blocks touches to
 * views behind it.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 消费所有触摸事件的 ConstraintLayout 封装。
 */
class NoScrollConstraintLayout(
    context: Context,
    attributeSet: AttributeSet?,
) : ConstraintLayout(context, attributeSet, 0) {

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Returning true for every event means each touch that reaches the layout stops here
        // instead of passing to views behind it.
        return true
    }

}
