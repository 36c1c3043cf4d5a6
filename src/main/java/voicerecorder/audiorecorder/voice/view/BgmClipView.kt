/*
 * A View that draws nothing and holds the state of a clip being dragged: drag mode, clip position,
 * drag start and duration, plus small holders for a position and an end time. A clip counts as
 * existing only while clipDuration is above zero.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.AttributeSet
import android.view.View

class BgmClipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    enum class DragMode { None, ClipDrag }

    class ClipState {
        var position = 0L
    }

    class DragInfo {
        var endTime = 0L
    }

    var dragMode = DragMode.None
    var dragging = false
    var clipPosition = 0L
    var dragStartPosition = 0L
    var clipDuration = 0L
    val clipState = ClipState()
    val dragInfo = DragInfo()

    fun getDuration() = clipDuration

    fun isClipExist() = clipDuration > 0

    /**
     * Stops ancestors from intercepting the gesture, so a parent scroller can't take over the
     * drag.
     */
    fun onDragStarted() {
        parent?.requestDisallowInterceptTouchEvent(true)
    }

    fun vibrate(millis: Long) {
        context.getSystemService(Vibrator::class.java)?.vibrate(VibrationEffect.createOneShot(millis, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    companion object {
        /**
         * Duration 5000 and start 1200 give 5000 when a clip exists, and 1200 otherwise.
         */
        @JvmStatic
        fun computeClipEnd(duration: Long, start: Long, isClipExist: Boolean) = if (isClipExist) duration else start
    }
}
