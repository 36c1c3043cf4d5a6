/*
 * Draws a playback timeline: one bar per mark in the callback's MarkSource, scrolled so the
 * current offset sits at the horizontal center, with a time ruler drawn along the top. Each mark
 * spans 80 offset units. The current offset is the callback's getMaxLength capped at count × 80.
 * Bars left of center are drawn at full strength unless their mark reports isMarked; all other
 * bars are dimmed. A horizontal drag computes a clamped offset and hands it to Callback.setOffset,
 * after calling seekTo, which forwards to updatePosition and redraws.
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
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.play.MarkSource
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import kotlin.math.min

class PlayAudioView(context: Context, attrs: AttributeSet) : TimelineView(context, attrs, 0) {
    private val linePaint = Paint()
    private val dimmedLinePaint = Paint()
    private var scale = 1f
    private val lineWidth: Float
    private val lineSpacing: Float

    init {
        // 添加以下一行以启用onDraw方法
        setWillNotDraw(false)

        // 计算线宽度和间距
        lineWidth = DeviceInfo.getScreenWidth(context) / 75f / 2
        // 75 bars fill the screen width. For example, a 1080px screen gives a 7.2px line, a 14.4px
        // spacing and a scale of 0.18px per unit.
        lineSpacing = lineWidth + lineWidth
        // Fixed at construction, unlike centerX and centerY, which are refreshed on every layout.
        scale = lineSpacing / 80

        // 初始化线画笔
        linePaint.apply {
            strokeWidth = lineWidth
            color = getColor(context, R.color.color_FFFFFF_23242A)
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }

        // 初始化半透明线画笔
        dimmedLinePaint.apply {
            strokeWidth = lineWidth
            color = getColor(context, R.color.color_FFFFFF_23242A)
            // 20% of 255, which is 51.
            alpha = (255 * 0.2f).toInt()
            isAntiAlias = true
            strokeCap = Paint.Cap.ROUND
        }
    }

    private var centerX: Int = 0
    private var centerY: Float = 0f

    /**
     * 计算最大偏移量
     */
    private fun getMaxOffset(): Int = (callback?.getWaveData()?.getCount() ?: 0) * 80

    /**
     * 取最大长度与偏移量中的较小值
     */
    fun clampOffset(maxOffset: Int): Int {
        val maxLen = callback?.getMaxLength() ?: 0
        return if (maxLen <= maxOffset) maxLen else maxOffset
    }

    /**
     * 外部数据源
     */
    private var callback: Callback? = null

    /**
     * 同步进度
     */
    fun seekTo(offset: Int) {
        // Without wave data nothing is forwarded and no redraw happens.
        val markSource = callback?.getWaveData() ?: return
        if (offset > markSource.getCount()) markSource.getCount()
        // The offset goes to updatePosition unchanged, and invalidate() redraws with whatever
        // getMaxLength now returns.
        callback?.updatePosition(offset)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // 绘制顶部参考线
        canvas.drawLine(0F, 0F, width.toFloat(), 0F, topLinePaint)

        // Total track length in units, which caps the current offset through clampOffset.
        val offset = getMaxOffset()
        val markSource = callback?.getWaveData()
        val childCount = markSource?.getCount() ?: 0

        var i = 0
        // Skips bars that are left of the screen, using the same arithmetic as the first visible
        // index: floor((offset × scale - centerX) / lineSpacing) + 1.
        var x = centerX - clampOffset(offset) * scale
        if (x <= 0) {
            val clampOffset: Float = clampOffset(offset) * scale
            val offsetX = clampOffset - centerX
            val iOffset = offsetX / lineSpacing

            //i位置左侧的均在屏幕左侧,需要跳过
            val count = (iOffset).toInt()
            i = count + 1
        }
        if (markSource != null) {
            while (i < childCount) {
                x = i * lineSpacing + (centerX - clampOffset(offset) * scale)
                if (x > 0) {
                    // getScale is used directly as the bar length in pixels, centered on centerY.
                    val height = markSource.getScale(i)

                    val startY = centerY - height / 2

                    val sopY = centerY + height / 2

                    // Bars already passed (left of center) are bright unless isMarked; bars at or
                    // right of center are always dimmed.
                    if (x < centerX && !markSource.isMarked(i)) {
                        // 使用原始样式绘制时间线
                        canvas.drawLine(x, startY, x, sopY, linePaint)
                    } else {
                        // 使用半透明样式绘制时间线
                        canvas.drawLine(x, startY, x, sopY, dimmedLinePaint)
                    }

                    // The flag is anchored at the base class's flagStartHeight: a stem from the
                    // bar top, a pentagon pointing up, and a circle below the tip.
                    if (markSource.hasMarkAt(i)) {
                        highlightPaint.color = colorBlue
                        canvas.drawLine(x, startY, x, getFlagStartHeight(), highlightPaint)

                        flagPath.reset()
                        flagPath.moveTo(x, getFlagStartHeight())
                        flagPath.lineTo(x - flagWidth, getFlagStartHeight() + flagCutHeight)
                        flagPath.lineTo(x - flagWidth, getFlagStartHeight() + flagHeight)
                        flagPath.lineTo(x + flagWidth, getFlagStartHeight() + flagHeight)
                        flagPath.lineTo(x + flagWidth, getFlagStartHeight() + flagCutHeight)
                        flagPath.close()
                        canvas.drawPath(flagPath, highlightPaint)
                        highlightPaint.color = colorMarkCircle
                        canvas.drawCircle(x, getFlagStartHeight() + flagCutHeight + flagCircleRadius, flagCircleRadius, highlightPaint)
                    }
                }
                if (x > width) {
                    break
                }
                i++
            }
        }

        //画刻度尺
        var i1 = 0
        var x1 = centerX - clampOffset(offset) * scale
        if (x1 <= 0) {
            // Jumps to the last tick at or left of the edge. With tick spacing 45px and x1 = -100,
            // i1 = 2 and x1 = -10, which is not drawn; the next tick lands at 35 with i1 = 3, so
            // tick indices still count from offset 0.
            i1 = (-1 * x1 / (lineSpacing * 3.125F)).toInt()
            x1 += (lineSpacing * 3.125F) * i1
        }

        // Ticks are lineSpacing × 3.125 pixels apart, which is 250 offset units. Every 4th tick,
        // one per 1000 units, gets a label and a longer line.
        while (x1 < width) {
            if (x1 > 0) {
                if (i1 % 4 == 0) {
                    // The label value is i1 / 4, so the ticks labelled 0, 4, 8 show 0, 1, 2.
                    val second = RecorderUtils.formatTimeCached(i1 / 4, false, false)
                    textPaint.getTextBounds(second, 0, second.length, bounds)
                    val l = bounds.width() / 2
                    val startX = x1 - l
                    canvas.drawText(second, startX, baseLineY + ChunkSizer.getBaseSize() / 10, textPaint)
                    // Major ticks run from 2/3 of the base size to the full base size; minor ticks
                    // start lower, at 5/6.
                    canvas.drawLine(x1, (ChunkSizer.getBaseSize() * 2 / 3).toFloat(), x1, ChunkSizer.getBaseSize().toFloat(), timeLinePaint)
                } else {
                    canvas.drawLine(x1, (ChunkSizer.getBaseSize() * 5 / 6).toFloat(), x1, ChunkSizer.getBaseSize().toFloat(), timeLinePaint)
                }
            }
            x1 += lineSpacing * 3.125F
            i1++
        }
    }


    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        centerY = height * .5f
        // The center is recomputed on every layout, so a resize moves the playhead to the new
        // middle.
        centerX = width / 2
        super.onLayout(changed, l, t, r, b)
    }

    /**
     * Unlike the disabled check in NoiseReductionAudioView, drags here are handled whether or not
     * the view is enabled.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                touchStartX = event.x
                startOffset = clampOffset(getMaxOffset())
                callback?.onDragStart()
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.x - touchStartX
                val scale = scale
                // Dragging right lowers the offset; dx pixels equal dx / scale units.
                val curOffset = ((startOffset - dx / scale).toInt())
                val max = callback?.getWaveData()?.getCount() ?: 0

                val durationLimit = callback?.getDurationLimit() ?: 0
                // The upper bound is count × 80, further capped by a positive duration limit. For
                // example, 100 marks and a limit of 5000 give 5000, while a limit of 0 gives 8000.
                val limit = if (durationLimit > 0) min(max * 80, durationLimit) else max * 80
                // Negative values clamp to 0. When there are no marks (max 0), values above the
                // limit pass through unchanged.
                val finalOffset = if (curOffset < 0) 0 else if (curOffset > limit && max > 0) limit else curOffset

                // seekTo runs before setOffset, so the position it reports comes from the offset
                // as it stood before this move.
                seekTo(AppUtils.countBlocks(clampOffset(getMaxOffset())) / 80)
                callback?.setOffset(finalOffset)
            }

            // Only ACTION_UP reports the end of a drag.
            MotionEvent.ACTION_UP -> {
                callback?.onDragEnd()
            }

            else -> {}
        }
        return super.onTouchEvent(event)
    }


    private var touchStartX: Float = 0F
    private var startOffset = 0

    fun setCallback(callback: Callback) {
        this.callback = callback
    }

    /**
     * setOffset receives the clamped drag offset, updatePosition receives what seekTo forwards,
     * and a getDurationLimit of 0 or less adds no cap.
     */
    interface Callback {

        /**
         * 偏移量
         */
        fun setOffset(o: Int)

        /**
         * 更新UI
         */
        fun updatePosition(o: Int)

        fun getDurationLimit(): Int

        fun onDragStart()

        fun onDragEnd()

        fun getWaveData(): MarkSource?

        fun getMaxLength(): Int
    }

}
/**
 * Gives the flag-drawing code in this file a getter for the base class's flagStartHeight.
 */
private fun TimelineView.getFlagStartHeight() = flagStartHeight
