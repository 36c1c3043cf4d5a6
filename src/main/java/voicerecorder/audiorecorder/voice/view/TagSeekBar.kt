/*
 * A seek bar that draws white dots at tag values along its track and can ignore presses that start
 * away from the thumb.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

class TagSeekBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatSeekBar(context, attrs) {

    /**
     * Holds a private copy, so later edits to the caller's list don't move the dots.
     */
    private val tags = ArrayList<Int>()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }

    fun setTagList(list: List<Int>) {
        tags.clear()
        tags.addAll(list)
        invalidate()
    }

    private var thumbOnly = false

    /** When set, a touch that doesn't start on the thumb is ignored (taps on the track don't seek). */
    fun setSpecialTouchEvent(enabled: Boolean) {
        thumbOnly = enabled
    }

    override fun onTouchEvent(event: android.view.MotionEvent): Boolean {
        // Thumb bounds are relative to the track start, hence the paddingLeft subtraction. With
        // thumb center 200, width 40 and paddingLeft 16, a press at x 300 is 84 px away and is
        // ignored. Returning false on the press means the rest of that gesture doesn't arrive
        // here.
        if (thumbOnly && event.action == android.view.MotionEvent.ACTION_DOWN &&
            thumb?.bounds?.let { Math.abs(event.x - paddingLeft - it.exactCenterX()) > it.width() } == true
        ) return false
        return super.onTouchEvent(event)
    }

    fun setTrashMax(max: Int) {
        this.max = max
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Guards the division by max below.
        if (max <= 0) return
        val track = width - paddingLeft - paddingRight
        val radius = height / 8f
        for (tag in tags) {
            if (tag < 0 || tag > max) continue
            // Width 1000 with 20 px padding on each side gives a 960 px track. Tag 25 of max 100
            // lands at x 260, or at 740 in RTL.
            val x = paddingLeft + track * tag.toFloat() / max
            canvas.drawCircle(if (layoutDirection == LAYOUT_DIRECTION_RTL) width - x else x, height / 2f, radius, paint)
        }
    }
}
