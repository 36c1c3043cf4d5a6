/*
 * Draws a horizontally scrolling row of vertical bars, one for each mark in the callback's
 * MarkSource, and lets a horizontal drag scrub the position. The mark at the current position sits
 * under the horizontal center. Positions are integer offsets in which each mark spans 80 units.
 * The offset drawn at center is the callback's getMaxLength capped at count × 80, and new offsets
 * from a drag go out through Callback.seekTo. onLayout must run before drawing or dragging gives
 * sensible results, because it sets the center, the pixels-per-unit scale and the bar paints.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat.getColor
import app.base.TimelineView
import app.media2.AppUtils
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import kotlin.math.abs

class NoiseReductionAudioView(context: Context, attrs: AttributeSet) : TimelineView(context, attrs, 0) {
    private val linePaint = Paint()
    private val disabledLinePaint = Paint()
    private val lineWidth: Float = RecorderUtils.getDimensionFloat(R.dimen.dp_2, App.appContext())
    /**
     * Distance between neighbouring bar centers: a 2dp gap plus the 2dp bar width.
     */
    private val lineSpacing: Float = RecorderUtils.getDimensionFloat(R.dimen.dp_2, App.appContext()) + lineWidth
    /**
     * Pixels per offset unit (lineSpacing / 80). It stays 1 until the first onLayout sets it.
     */
    private var scale = 1f

    private var centerX = 0

    private var centerY = 0f

    /**
     * Full track length in offset units. It is 0 when there is no callback or no data.
     */
    private fun getMaxOffset(): Int = (callback?.getWaveData()?.getCount() ?: 0) * 80

    /**
     * Returns the smaller of the callback's getMaxLength and maxOffset, or 0 when there is no
     * callback. Called with getMaxOffset(), it gives the offset that is drawn under the center.
     */
    fun clampOffset(maxOffset: Int): Int {
        val maxLen = callback?.getMaxLength() ?: 0
        return if (maxLen <= maxOffset) maxLen else maxOffset
    }

    /** 外部数据源 */
    @set:JvmName("setCallbackValue")
    var callback: Callback? = null

    /**
     * Highlighted bars get a stem drawn up to this y, where the flag shape begins.
     */
    private val flagTop = RecorderUtils.getDimensionFloat(R.dimen.dp_55, App.appContext())//开始画标记的y位置

    /**
     * Converts an offset to a mark index, rounding down; for example, 250 becomes 3.
     */
    private fun Int.toCount() = this / 80

    override fun onDraw(canvas: Canvas) {
        val offset = getMaxOffset()
        val markSource = callback?.getWaveData()
        val childCount = markSource?.getCount() ?: 0

        var i = 0
        // Example with lineSpacing 8px (scale 0.1), centerX 540 and offset 8000: x = -260, so
        // iOffset = 32.5 and drawing starts at i = 33. Bar 33 sits at x = 4, and bar 32 would sit
        // at -4, off screen.
        var x = centerX - clampOffset(offset) * scale
        if (x <= 0) {
            val clampOffset: Float = clampOffset(offset) * scale
            val offsetX = clampOffset - centerX
            val iOffset = offsetX / lineSpacing

            //i位置左侧的均在屏幕左侧,需要跳过
            val count = (iOffset).toInt()
            i = count + 1
        }

        while (i < childCount) {
            // Re-read on every pass, and the loop stops if the data source goes away mid-draw.
            val waveData = callback?.getWaveData() ?: break
            val entity = waveData.getMark(i)
            x = i * lineSpacing + (centerX - clampOffset(offset) * scale)
            if (x > 0) {
                val height = entity.height
                // The bar length is the mark height times chunkRatio, split evenly above and below
                // centerY.
                val startY = centerY - height * ChunkSizer.chunkRatio / 2
                val sopY = centerY + height * ChunkSizer.chunkRatio / 2
                if (isEnabled) {
                    canvas.drawLine(x, startY, x, sopY, linePaint)
                } else {
                    canvas.drawLine(x, startY, x, sopY, disabledLinePaint)
                }

                // A highlighted mark gets a stem from the bar top up to flagTop, a flag and a
                // circle. Blue is dimmed while the view is disabled.
                if (entity.highlight) {
                    if (isEnabled) {
                        highlightPaint.color = colorBlue
                    } else {
                        highlightPaint.color = colorBlue40
                    }
                    canvas.drawLine(x, startY, x, flagTop, highlightPaint)

                    // Pentagon pointing up: the tip is at (x, flagTop), and the body is 2 ×
                    // flagWidth wide down to flagTop + flagHeight.
                    flagPath.reset()
                    flagPath.moveTo(x, flagTop)
                    flagPath.lineTo(x - flagWidth, flagTop + flagCutHeight)
                    flagPath.lineTo(x - flagWidth, flagTop + flagHeight)
                    flagPath.lineTo(x + flagWidth, flagTop + flagHeight)
                    flagPath.lineTo(x + flagWidth, flagTop + flagCutHeight)
                    flagPath.close()
                    canvas.drawPath(flagPath, highlightPaint)
                    // The paint color is overwritten here, which is why every highlighted bar sets
                    // blue again before drawing its stem.
                    highlightPaint.color = colorMarkCircle
                    canvas.drawCircle(x, flagTop + flagCutHeight + flagCircleRadius, flagCircleRadius, highlightPaint)
                }
            }
            // Stops after the first bar past the right edge, so the cost depends on the screen
            // width rather than the mark count.
            if (x > width) {
                break
            }
            i++
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        centerY = height * .5f
        centerX = width / 2
        // With a 2dp line and a 2dp gap at density 2, lineSpacing is 8px and scale is 0.1px per
        // unit, so one mark (80 units) moves 8px.
        scale = lineSpacing / 80

        linePaint.apply {
            strokeWidth = lineWidth
            color = getColor(context, R.color.color_FFFFFF_23242A)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }

        disabledLinePaint.apply {
            strokeWidth = lineWidth
            color = getColor(context, R.color.bg_gray_808495)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
            // 102 of 255, about 40% opacity, for the disabled look.
            alpha = 102
        }
        super.onLayout(changed, l, t, r, b)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // While disabled, drags neither scrub nor notify the callback.
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                // Snapshots the drawn offset so that each move is measured from where the gesture
                // began. Returning true keeps the later events of this gesture coming to this
                // view.
                startOffset = clampOffset(getMaxOffset())
                callback?.onDragStart()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchStartX
                val scale = scale
                val max = callback?.getWaveData()?.getCount() ?: 0
                // Dragging right lowers the offset. For example, startOffset 3000, dx 50px and
                // scale 0.1 give 3000 - 500 = 2500.
                var offset = (startOffset - dx / scale).toInt()
                if (offset < 0) {
                    offset = 0
                } else if (max > 0) {
                    // Clamped to [0, count × 80]. With no marks, only the lower bound applies.
                    offset = if (offset <= max * 80) offset else max * 80
                }
                val curOffset = clampOffset(getMaxOffset())
                // Derived from the offset before this move's seek. The block's only lasting effect
                // is the invalidate() redraw.
                val pos = AppUtils.countBlocks(curOffset).toCount()
                callback?.getWaveData()?.also {
                    if (pos > it.getCount()) {
                        it.getCount()
                    } else {
                        pos
                    }.apply {
                        invalidate()
                    }
                }

                // The drawn position moves only when the callback's getMaxLength changes; this
                // call just hands over the new offset.
                callback?.seekTo(offset)
            }

            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                // 滑动区间(相对值)
                val dx = abs(event.x - touchStartX)
                // Reports the absolute horizontal distance of the whole gesture, so the direction
                // is lost.
                callback?.onDragMoved(dx)
            }

            else -> {

            }
        }
        // MOVE, UP and CANCEL all end up returning the base class result.
        return super.onTouchEvent(event)
    }

    private var touchStartX: Float = 0F
    private var startOffset = 0

    /**
     * This has the same JVM signature as the callback property's setter, which is why that setter
     * is renamed to setCallbackValue.
     */
    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * The data source and listener. getMaxLength acts as the current position, seekTo receives
     * dragged offsets, and the two drag hooks bracket a gesture.
     */
    interface Callback {

        /**
         * 偏移量
         */
        fun seekTo(o: Int)

        fun onDragStart()

        fun onDragMoved(offset: Float)

        fun getWaveData(): MarkSource?

        fun getMaxLength(): Int
    }

}
