/*
 * Draws a scrolling waveform of RecorderService.audioBuffer: each entry becomes one vertical bar,
 * spaced barSpacing apart. Bars are placed by one of three modes: live time since recording
 * started, a paused offset, or the scrub position RecordState.frameCount. Highlighted entries get
 * a flag, and faded placeholder bars and a time ruler fill the rest of the view. Each onDraw also
 * saves the flag boxes into highlights. Drags update frameCount, which the scrub mode reads on the
 * next draw, and a tap on a saved box sends an intent to RecorderService.
 */
package voicerecorder.audiorecorder.voice.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.SystemClock
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.content.ContextCompat
import com.google.firebase.crashlytics.FirebaseCrashlytics
import strings.StringLookup
import app.base.TimelineView
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.service.RecorderService
import voicerecorder.audiorecorder.voice.util.ChunkSizer
import voicerecorder.audiorecorder.voice.util.DeviceInfo
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils
import voicerecorder.audiorecorder.voice.util.StatusMessages
import kotlin.math.roundToInt

/**
 * onLayout supplies centerX, centerY and waveHeight, and onDraw relies on them, so a draw before
 * the first layout uses zero centers.
 */
@SuppressLint("ViewConstructor")
class AudioRecordView(context: Context, attrs: AttributeSet?) :
    TimelineView(context, attrs, 0) {

    /**
     * Counts the flags saved during the current draw and is not wrapped, so it can exceed the 75
     * slots; the tap search caps it.
     */
    var highlightCount = 0

    class HighlightPosition(val position: RectF) {
        var index = -1 // 记录波形索引

        /**
         * Two positions are equal only when both the buffer index and all four RectF edges match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || other !is HighlightPosition) return false

            return index == other.index && position == other.position
        }

        override fun hashCode(): Int {
            var result = position.hashCode()
            result = 31 * result + index.hashCode()
            return result
        }

        override fun toString(): String {
            return "HighlightPosition(position=$position, index=$index)"
        }
    }

    /**
     * One reusable slot per bar that fits across the screen, refilled every frame so drawing
     * allocates no boxes.
     */
    val highlights = Array(75) { HighlightPosition(RectF()) }

    var lastTouchX = 0f
    var scrollOffset = 0f

    var centerY: Float = 0.0f
    var centerX: Int = 0
    /**
     * Fits 75 bar spacings across the screen width; a 1080 px screen gives barWidth 7.2 px and
     * barSpacing 14.4 px.
     */
    val barWidth = DeviceInfo.getScreenWidth(context) / 75f / 2f
    val barSpacing = barWidth * 2
    /**
     * One bar spacing equals 80 ms of recording, e.g. 14.4 / 80 = 0.18 px per ms; onDraw
     * multiplies millisecond values from elapsedRealtime by this.
     */
    val pixelsPerMs: Float = barSpacing / 80
    val linePaint = Paint().apply {
        strokeWidth = barWidth
        color = ContextCompat.getColor(context, R.color.color_FFFFFF_23242A)
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Length of each faded placeholder bar drawn to the right of the waveform.
     */
    val fadedLineLength = ChunkSizer.defaultChunkSize
    val fadedPaint = Paint().apply {
        strokeWidth = barWidth
        color = ContextCompat.getColor(context, R.color.color_FFFFFF_23242A)
        // Alpha 51 out of 255 makes the placeholder bars about one fifth opaque.
        alpha = 51
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    val markPaint = Paint().apply {
        strokeWidth = barWidth
        color = Color.parseColor(StringLookup.resolve("", ""))
        isAntiAlias = true
        strokeCap = Paint.Cap.ROUND
    }

    /**
     * Never reset, so the empty-buffer message is logged only once for the life of the view.
     */
    var warning = false

    init {
        setWillNotDraw(false)
    }

    @SuppressLint("DefaultLocale")
    override fun onDraw(canvas: Canvas) {
        try {
            // 绘制跟录音无关的图形
            val t1 = SystemClock.elapsedRealtime()
            canvas.drawLine(0f, 0f, width.toFloat(), 0f, topLinePaint)

            if (!RecorderService.audioBuffer.hasPending() && warning.not()) {
                LogUtils2.log(StringLookup.resolve("", ""))
                warning = true
            }

            // Clears last frame's boxes first, so a tap cannot hit a flag that has scrolled away
            // or is no longer drawn.
            highlightCount = 0
            highlights.forEach {
                it.position.left = 0f
                it.position.right = 0f
                it.position.top = 0f
                it.position.bottom = 0f
                it.index = -1
            }

            var xEnd = 0.0f

            // 绘制音频波形
            if (RecorderService.audioBuffer.hasPending()) {
                var i = 0
                while (i < RecorderService.audioBuffer.size()) {
                    var x: Float
                    val pausedOffset = RecorderService.pausedOffset

                    // 按录音时长计算位置
                    if (RecorderService.recordStartElapsed != 0L) {
                        // Live mode: the screen shifts left by the elapsed time, so bar i sits at
                        // centerX - elapsedScroll + i*barSpacing plus half a bar. For example,
                        // 10000 ms at 0.18 px/ms shifts the bars by 1800 px.
                        val elapsedScroll = (t1 - RecorderService.recordStartElapsed) * pixelsPerMs
                        val totalScrollX = centerX - elapsedScroll
                        x = (i * barSpacing) + totalScrollX + (barWidth / 2)

                        // Once a bar lands at or left of 0, i jumps to about the first on-screen
                        // index, so off-screen bars are skipped in one step instead of walked.
                        if (x <= 0) {
                            i = ((elapsedScroll - centerX - barWidth / 2) / barSpacing).toInt()
                            i++
                        }
                    }
                    // 按暂停偏移计算位置
                    else if (pausedOffset != 0) {
                        // Paused mode treats pausedOffset as elapsed milliseconds, but without the
                        // half-bar shift used in live mode.
                        val totalScrollX = centerX - pausedOffset * pixelsPerMs

                        x = (i * barSpacing) + totalScrollX

                        if (x <= 0) {
                            i = ((pausedOffset * pixelsPerMs - centerX) / barSpacing).toInt()
                            i++
                        }
                    }
                    // 按当前帧计算位置
                    else {
                        // Scrub mode puts bar i at centerX + (frameCount - (size - i)) *
                        // barSpacing, so frameCount 0 puts the end of the buffer at the center,
                        // and each unit moves the waveform one bar right.
                        val totalScrollX =
                            centerX - (RecorderService.audioBuffer.size() - i).toFloat() * barSpacing
                        x = RecorderService.RecordState.frameCount.toFloat() * barSpacing + totalScrollX
                        if (x <= 0) {
                            // 滚得太多，放到轨道里
                            i = (RecorderService.audioBuffer.size() - (RecorderService.RecordState.frameCount.toFloat() * barSpacing + centerX) / barSpacing).toInt() + 1
                        }
                    }
                    xEnd = x

                    // After a jump, i can point past the buffer, so this check guards the index as
                    // well as the left edge.
                    if (x > 0 && i < RecorderService.audioBuffer.size()) {
                        // A null entry returns from onDraw at once, so the placeholder bars and
                        // the ruler are not drawn in that frame.
                        val energy = RecorderService.audioBuffer[i]
                            ?: run {
                                LogUtils2.log(StringLookup.resolve("", ""))
                                return
                            }

                        // Caps bar height at waveHeight, and the bar is centered vertically on
                        // centerY.
                        val height = energy.minAmplitude.coerceAtMost(waveHeight)

                        val y0 = centerY - height / 2
                        val y1 = centerY + height / 2

                        if (energy.isCover)
                            canvas.drawLine(x, y0, x, y1, markPaint)
                        else
                            canvas.drawLine(x, y0, x, y1, linePaint)

                        if (energy.highlight) {
                            // Saves the flag's hit box, which runs from the bar's top down to the
                            // flag's bottom; the % 75 makes the slots wrap.
                            val record = highlights[highlightCount++ % 75]
                            record.position.left = x - flagWidth
                            record.position.right = x + flagWidth
                            record.position.top = y0
                            record.position.bottom = flagStartHeight + flagHeight
                            record.index = i

                            // 绘制高亮波形
                            highlightPaint.color = colorBlue
                            // Highlighted bars extend down to five-sixths of the view height, over
                            // the normal bar.
                            canvas.drawLine(x, y0, x, this.height * 5.0f / 6, highlightPaint)
                            // 绘制旗子
                            val flagPath = flagPath.apply {
                                reset()
                                moveTo(x, flagStartHeight)
                                lineTo(x - flagWidth, flagStartHeight + flagCutHeight)
                                lineTo(x - flagWidth, flagStartHeight + flagHeight)
                                lineTo(x + flagWidth, flagStartHeight + flagHeight)
                                lineTo(x + flagWidth, flagStartHeight + flagCutHeight)
                                close()
                            }
                            canvas.drawPath(flagPath, highlightPaint)

                            // 绘制小圆心
                            val circleX = x
                            val circleY = flagCutHeight + flagStartHeight + flagCircleRadius
                            highlightPaint.color = colorMarkCircle
                            canvas.drawCircle(
                                circleX,
                                circleY,
                                flagCircleRadius,
                                highlightPaint
                            )
                        }
                    }

                    // Stops once a bar passes the right edge; xEnd then holds that bar's x, which
                    // is where the placeholders begin.
                    if (x > width) {
                        break
                    }
                    i++
                }
            }

            // 绘制波形后续的背景线
            if (xEnd < centerX)
                xEnd = centerX.toFloat()

            while (xEnd < width) {
                xEnd += barSpacing
                canvas.drawLine(
                    xEnd,
                    centerY - fadedLineLength / 2,
                    xEnd,
                    centerY + fadedLineLength / 2,
                    fadedPaint
                )
            }

            // 绘制刻度线
            var totalScrollX = 0f
            // The ruler origin uses the same three modes as the bars, so ticks move together with
            // the waveform.
            if (RecorderService.recordStartElapsed != 0L) {
                totalScrollX =
                    centerX - (t1 - RecorderService.recordStartElapsed) * pixelsPerMs
                totalScrollX += barWidth / 2
            }
            else if (RecorderService.pausedOffset != 0) {
                totalScrollX =
                    centerX - RecorderService.pausedOffset * pixelsPerMs
            }
            else {
                // In scrub mode this is the x of bar 0: centerX - (size - frameCount) *
                // barSpacing.
                totalScrollX =
                    centerX - RecorderService.audioBuffer.size().toFloat() * barSpacing
                totalScrollX += RecorderService.RecordState.frameCount.toFloat() * barSpacing
            }

            var i = 0
            var x = totalScrollX
            // Skips whole tick spacings left of the screen and advances x by the same count, so
            // index i still counts ticks from the origin and the labels stay correct.
            if (x <= 0) {
                i = (-1 * x / (barSpacing * 3.125f)).toInt()
                x = (x + (barSpacing * 3.125f) * i)
            }

            while (x < width) {
                if (x > 0) {
                    // Ticks are 3.125 bars apart, i.e. 3.125 × 80 = 250 ms, so every fourth tick
                    // marks a full second and is labelled with formatTime(i / 4).
                    if (i % 4 == 0) {
                        val t = i / 4
                        val time = RecorderUtils.formatTime(t, false, false)
                        textPaint.getTextBounds(time, 0, time.length, bounds)
                        val timeX: Float = x - bounds.width() / 2

                        canvas.drawText(time, timeX, baseLineY + ChunkSizer.getBaseSize() / 10, textPaint)
                        canvas.drawLine(
                            x,
                            (ChunkSizer.getBaseSize() * 2 / 3).toFloat(),
                            x,
                            ChunkSizer.getBaseSize().toFloat(),
                            timeLinePaint
                        )
                    } else {
                        canvas.drawLine(
                            x,
                            (ChunkSizer.getBaseSize() * 5 / 6).toFloat(),
                            x,
                            ChunkSizer.getBaseSize().toFloat(),
                            timeLinePaint
                        )
                    }
                }
                x += (barSpacing * 3.125f)
                i++
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * The show argument is ignored; the call only redraws.
     */
    fun setTimeLine(show: Boolean) {
        invalidate()
    }

    /**
     * This starting value is used until the first layout with a nonzero size replaces it.
     */
    var waveHeight: Float = ChunkSizer.screenWidth

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        centerY = height * 0.5f
        centerX = width / 2
        val h = bottom - top
        val w = right - left
        if (w > 0 && h > 0) {
            // Scales the screen width by the view's height/width ratio, keeps 90%, then subtracts
            // two base sizes; a view as wide as the screen gives 0.9 × height - 2 × base size.
            waveHeight = DeviceInfo.getScreenWidth(App.instance) * (h.toFloat() / w.toFloat()) * 0.9f - ChunkSizer.getBaseSize() * 2
        }
        super.onLayout(changed, left, top, right, bottom)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //录音过程暂停时，不响应滑动事件
        val paused = RecorderService.RecordState.isPaused

        // 转写或者暂停时都不响应
        if (RecorderService.isTranscribe || RecorderService.pauseFlag.isPaused()) {
            return true
        }

        // 暂停时只响应点击事件
        if (!paused || event.action == MotionEvent.ACTION_UP) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Clearing pausedOffset lets onDraw fall through to scrub mode when
                    // recordStartElapsed is 0. Starting scrollOffset from the current frameCount
                    // makes a drag continue from where the waveform already is.
                    RecorderService.pausedOffset = 0
                    scrollOffset =
                        RecorderService.RecordState.frameCount.toFloat() * barSpacing
                    lastTouchX = event.x
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    // 计算移动的距离
                    val deltaX = event.x - lastTouchX

                    // 更新滚动偏移量
                    scrollOffset += deltaX
                    lastTouchX = event.x

                    // 边界约束，防止超出边界
                    if (scrollOffset < 0) {
                        scrollOffset = 0f // 不允许滑动到负数区域
                    } else if (scrollOffset > RecorderService.audioBuffer.size() * barSpacing) {
                        scrollOffset = RecorderService.audioBuffer.size() * barSpacing
                        scrollOffset = (10 * scrollOffset).roundToInt() / 10f
                    }

                    // Converts pixels to whole bars, e.g. 100 px / 14.4 = 6.94 gives frameCount 6,
                    // which onDraw's scrub mode reads.
                    RecorderService.RecordState.frameCount = (scrollOffset / barSpacing).toInt()
                }

                MotionEvent.ACTION_UP -> {
                    val x = event.x
                    val y = event.y
                    var foundHighlight: HighlightPosition? = null
                    if (highlightCount != 0) {
                        // The vertical test uses only the first saved box's top and bottom, and
                        // applies it to every flag.
                        if (!(y < highlights[0].position.top) && !(y > highlights[0].position.bottom)) {
                            var l = 0
                            var r = highlightCount - 1
                            if (r > highlights.size - 1)
                                r = highlights.size - 1

                            // Binary search by x works because boxes are saved in increasing x
                            // order as bars are drawn left to right.
                            while (l <= r) {
                                val mid = (l + r) ushr 1

                                val highlight = highlights[mid]
                                if (x < highlight.position.left)
                                    r = mid - 1
                                else if (x > highlight.position.right)
                                    l = mid + 1
                                else {
                                    foundHighlight = highlight
                                    break
                                }
                            }
                        }
                    }

                    foundHighlight?.let {
                        LogUtils2.log(StringLookup.resolve("", ""))

                        StatusMessages.showMessage(StatusMessages.highlightClicked)

                        // Sends the flag's distance from the end of the buffer rather than its raw
                        // index.
                        val index = RecorderService.audioBuffer.size() - it.index
                        val playIntent = Intent(context, RecorderService::class.java)
                        playIntent.putExtra(StringLookup.resolve("", ""), index)
                        playIntent.action = StringLookup.resolve("", "")
                        context.startService(playIntent)
                    }
                }
            }
            invalidate()
        }
        // Always returns true, so the view keeps getting the rest of the gesture even when it
        // ignores an event.
        return true
    }
}
