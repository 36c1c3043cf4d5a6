/*
 * Draws a seek bar for a run of audio items played one after another. setAudioDurations sums the
 * durations into maxProgress, and buildSegments turns each duration into an ItemSegment holding
 * its time range and its pixel range. onSizeChanged rebuilds the segments because their pixel
 * ranges depend on the view width. onDraw paints the played and unplayed track, can paint a taller
 * highlighted item on top, and then draws a thumb with a gap cut around it inside an offscreen
 * layer. Touch events set dragProgress and report to a SeekListener, and while a drag is active
 * the drawing follows the finger instead of the value from setProgress.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import voicerecorder.audiorecorder.voice.R

/**
 * 当启用[highlightActive]时，进度拖动会高亮对应 item，同时仍保持圆角 bar 风格。
 */
class MergeAudioSeekBar(
    context: Context,
    attrs: AttributeSet?,
) : View(context, attrs, 0) {

    private val unplayedColor: Int
    private val thumbWidth: Float
    private val thumbHeight: Float

    // thumb 两侧的扩展 padding，确保清除区域比 thumb 宽一些
    private val thumbPadding: Float

    // thumb 实际绘制半径（宽度的一半）
    private val thumbRadius: Float

    // 总进度条高度
    private val trackHeight: Float

    // item 区间高度
    private val segmentHeight: Float

    // item 圆角半径
    private val segmentRadius: Float

    // 视图左右内边距
    private val edgePadding: Float

    /**
     * Defined from x 0 to x 1 in its own space; onDraw scales and shifts it with gradientMatrix so
     * its two colors run across exactly the played length.
     */
    private val progressGradient: LinearGradient
    private val gradientMatrix = Matrix()

    // 绘制进度条与 item 区间
    private val progressPaint: Paint
    /**
     * Uses SRC mode and is given a fully transparent color, so whatever it draws replaces the
     * layer pixels with transparency.
     */
    private val clearPaint: Paint
    private val thumbPaint: Paint

    /**
     * Per-item durations in the order they are shown; buildSegments reads them and turns each one
     * into a segment.
     */
    private var audioDurations: LongArray = longArrayOf()
    /**
     * -1 means no item; onDraw skips highlighting for any index outside 0 until segments.size.
     */
    private var selectedIndex: Int = -1

    /**
     * onDraw highlights the active item when this flag is set, and also during any drag.
     */
    private var highlightActive = false

    private var dragging = false
    val isTracking: Boolean get() = dragging

    /**
     * Time under the finger, set on down and on move, and copied into progress when the finger
     * lifts or the gesture is cancelled.
     */
    var dragProgress: Long = 0L
        private set

    /**
     * One entry per duration, in order; it stays empty while the width is 0, so onDraw draws
     * nothing before layout.
     */
    private val segments = ArrayList<ItemSegment>()

    /**
     * Sum of all durations; a value of zero or less makes onDraw draw nothing and makes xToTime
     * return 0.
     */
    var maxProgress: Long = 0L
        private set

    private var listener: SeekListener? = null

    /**
     * While dragging, this is the item under the finger, found through indexAt; otherwise it is
     * the index given to setSelectedIndex.
     */
    val activeItemIndex: Int
        get() = if (dragging) {
            indexAt(dragProgress)
        } else {
            selectedIndex
        }

    /**
     * The thumb's leftmost center, half a thumb in from the padding, so a thumb at progress 0
     * stays fully inside the view.
     */
    private val thumbTrackStart: Float
        get() {
            return edgePadding + thumbWidth / 2f
        }

    private val thumbTrackEnd: Float
        get() {
            return width - edgePadding - thumbWidth / 2f
        }

    /**
     * Last value from setProgress or from the end of a drag; onDraw ignores it while dragging.
     */
    private var progress: Long = 0L

    fun getCurrentProgress(): Long {
        return if (dragging) dragProgress else progress
    }

    /**
     * Returns the first segment whose end time is greater than time. For durations 1000 and 2000,
     * the ends are 1000 and 3000, so time 1000 gives index 1 and time 3500 falls through to the
     * last index, 1. If there are no segments, it returns -1.
     */
    private fun indexAt(time: Long): Int {
        segments.forEach { segment ->
            if (time < segment.endTimeMs) {
                return segment.index
            }
        }
        return segments.lastOrNull()?.index ?: -1
    }

    /**
     * Maps an x position onto the inner width between the paddings. With edgePadding 2, a width of
     * 204 and maxProgress 4000, x = 102 gives 100 * 4000 / 200 = 2000.
     */
    private fun xToTime(x: Float): Long {
        val clampedX = (x - edgePadding).coerceIn(0f, (width - edgePadding * 2f))
        if (maxProgress <= 0) return 0L
        return (clampedX * maxProgress / (width - edgePadding * 2f)).toLong()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (segments.isEmpty() || maxProgress <= 0) {
            return
        }

        val viewWidth = width.toFloat()
        val viewHeight = height.toFloat()
        // Draws into an offscreen layer so that the transparent clear around the thumb erases only
        // this view's own track, not what lies behind it.
        val saveCount = canvas.saveLayer(0f, 0f, viewWidth, viewHeight, null)

        val progressValue = getCurrentProgress()
        val centerY = viewHeight / 2f
        val trackTop = centerY - trackHeight / 2f

        val progressX = if (maxProgress <= 0) {
            edgePadding
        } else {
            val trackWidth = width - edgePadding * 2f
            // For example, with progress 1000 of 4000 and an inner width of 200, progressX =
            // edgePadding + 50.
            edgePadding + trackWidth * (progressValue.toFloat() / maxProgress)
        }

        val playedWidth = progressX - edgePadding
        // With nothing played, the matrix keeps its last value; no gradient piece is drawn in that
        // case, because each one needs a positive width.
        if (playedWidth > 0f) {
            // 根据播放宽度调整渐变范围，确保颜色与进度一致
            val matrix = gradientMatrix
            matrix.setScale(playedWidth, 1f)
            matrix.postTranslate(edgePadding, 0f)
            progressGradient.setLocalMatrix(matrix)
        }

        // 仅绘制播放进度与剩余进度两段
        drawRoundSegment(
            canvas,
            startX = edgePadding,
            endX = progressX,
            top = trackTop,
            height = trackHeight,
            color = -1356245,
            useGradient = true
        )
        // Draws the unplayed remainder up to the right padding; both track pieces get
        // segmentRadius corners, so the two sides of the split are rounded as well.
        drawRoundSegment(
            canvas,
            startX = progressX,
            endX = viewWidth - edgePadding,
            top = trackTop,
            height = trackHeight,
            color = unplayedColor,
            useGradient = false
        )

        // 拖动时同样根据当前进度高亮 item
        val activeIndex = activeItemIndex
        // The highlighted item is drawn at segmentHeight, taller than the track, and uses the same
        // gradient matrix, so its played colors line up with the track below it.
        if ((highlightActive || dragging) && activeIndex in 0 until segments.size) {
            val segment = segments[activeIndex]
            val itemRadius = segmentHeight / 2f
            val itemTop = centerY - itemRadius
            // Clamps the split point into the item, so an item that lies entirely before the
            // progress is drawn fully played and one that lies entirely after it is drawn fully
            // unplayed.
            val effectiveProgressX = progressX.coerceIn(segment.startX, segment.endX)

            // The played part always rounds its left end; its right end is rounded only once the
            // progress reaches the item's end, so the split edge stays square.
            if (effectiveProgressX > segment.startX) {
                drawEdgeSegment(
                    canvas = canvas,
                    startX = segment.startX,
                    endX = effectiveProgressX,
                    top = itemTop,
                    height = segmentHeight,
                    color = -1356245,
                    radius = itemRadius,
                    roundLeft = true,
                    roundRight = effectiveProgressX >= segment.endX,
                    useGradient = true
                )
            }
            // The unplayed part always rounds its right end; its left end is rounded only when no
            // part of the item has been played yet.
            if (effectiveProgressX < segment.endX) {
                drawEdgeSegment(
                    canvas = canvas,
                    startX = effectiveProgressX,
                    endX = segment.endX,
                    top = itemTop,
                    height = segmentHeight,
                    color = unplayedColor,
                    radius = itemRadius,
                    roundLeft = effectiveProgressX <= segment.startX,
                    roundRight = true,
                    useGradient = false
                )
            }
        }

        // 绘制 thumb：先清除其周围区域，再合并 layer
        val thumbCenterX = if (maxProgress <= 0) {
            thumbTrackStart
        } else {
            // The thumb center runs from thumbTrackStart to thumbTrackEnd, not across the whole
            // track, so at 0 or at maxProgress the thumb stays inside the view. Half way, it sits
            // midway between those two ends.
            val maxTime = maxProgress.toFloat()
            val startX = thumbTrackStart
            val endX = thumbTrackEnd
            val ratio = getCurrentProgress().toFloat() / maxTime
            (endX - startX) * ratio + startX
        }

        val thumbHalf = thumbWidth / 2f
        // The erased band is thumbPadding wider than the thumb on each side, which leaves a
        // visible gap in the track around the thumb.
        val clearHalf = thumbHalf + thumbPadding

        clearPaint.color = 0x00000000
        val thumbTop = centerY - thumbHeight / 2f
        val thumbBottom = centerY + thumbHeight / 2f

        // Erases a full thumb-height band around the thumb, covering the track and the taller
        // highlighted item alike.
        canvas.drawRect(
            thumbCenterX - clearHalf,
            thumbTop,
            thumbCenterX + clearHalf,
            thumbBottom,
            clearPaint
        )

        // The thumb is drawn after the clear, so it sits inside the gap instead of being erased
        // along with it.
        canvas.drawRoundRect(
            RectF(
                thumbCenterX - thumbHalf,
                thumbTop,
                thumbCenterX + thumbHalf,
                thumbBottom
            ),
            thumbRadius,
            thumbRadius,
            thumbPaint
        )

        // Restoring the layer blends the track, with its gap, and the thumb back onto the canvas.
        canvas.restoreToCount(saveCount)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // ItemSegment x positions are computed from the width, so they must be rebuilt whenever
        // the size changes; this also covers durations that were set before the first layout.
        buildSegments()
    }

    /**
     * Consumes every event and turns the x position into a time; callbacks fire while dragging is
     * still true, so a listener sees isTracking true and getCurrentProgress returning
     * dragProgress.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val innerPadding = edgePadding

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                dragging = true
                // The x value is first clamped between the paddings; xToTime then clamps it again
                // into the same range.
                dragProgress = xToTime(event.x.coerceIn(innerPadding, width - innerPadding))
                invalidate()
                listener?.onStartTracking(this)
                return true
            }

             MotionEvent.ACTION_MOVE -> {
                 dragProgress = xToTime(event.x.coerceIn(innerPadding, width - innerPadding))
                 listener?.onProgressChanged(this, dragProgress)
                 invalidate()
                return true
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // Commits the dragged time as the new progress before notifying the listener, so
                // the bar stays at the release point after the drag ends.
                progress = dragProgress
                listener?.onStopTracking(this)
                listener?.onProgressChanged(this, dragProgress)
                // Cleared only after both callbacks have run, so the listener still sees the drag
                // state while it handles the release.
                dragging = false
                invalidate()
                return true
            }
        }
        return true
    }

    /**
     * Replaces all items, recomputes maxProgress and the segments, and redraws; an empty list
     * leaves no segments, so nothing is drawn.
     */
    fun setAudioDurations(durations: List<Long>) {
        audioDurations = durations.toLongArray()
        maxProgress = durations.sum()
        buildSegments()
        invalidate()
    }

    // The playing item's segment, and whether it is drawn highlighted (MergeActivity sets them)
    fun setSelectedIndex(index: Int) {
        // Does not redraw on its own; the new value shows on the next invalidate, for example the
        // one that setProgress triggers.
        selectedIndex = index
    }

    fun setHighlightActive(active: Boolean) {
        highlightActive = active
    }

    fun setOnSeekBarChangeListener(listener: SeekListener) {
        this.listener = listener
    }

    /**
     * During a drag, the stored value is not shown until the drag ends, and on release it is
     * overwritten by dragProgress.
     */
    fun setProgress(progress: Long) {
        this.progress = progress
        invalidate()
    }

    /**
     * Lays items out left to right in proportion to their durations. With an inner width of 200
     * and durations 1000 and 3000 (max 4000), item 0 spans edgePadding to edgePadding + 50 and
     * item 1 spans from there to edgePadding + 200.
     */
    private fun buildSegments() {
        segments.clear()
        // Needs durations, a positive total and a measured width; in any other case the segment
        // list stays empty.
        if (audioDurations.isEmpty() || maxProgress <= 0) return
        if (width == 0) return

        val innerWidth = width - edgePadding * 2f
        var startTime = 0L
        var currentX = edgePadding
        audioDurations.forEachIndexed { index, duration ->
            val widthRatio = duration.toFloat() / maxProgress
            val segmentWidth = widthRatio * innerWidth
            val endTime = startTime + duration
            val endX = currentX + segmentWidth
            segments.add(
                ItemSegment(
                    index = index,
                    startTimeMs = startTime,
                    endTimeMs = endTime,
                    startX = currentX,
                    endX = endX
                )
            )
            startTime = endTime
            currentX = endX
        }
    }

    /**
     * Fills a rounded rectangle that has all four corners at segmentRadius, using either the
     * shared gradient or a flat color.
     */
    private fun drawRoundSegment(
        canvas: Canvas,
        startX: Float,
        endX: Float,
        top: Float,
        height: Float,
        color: Int,
        useGradient: Boolean
    ) {
        if (endX <= startX) return

        val paint = progressPaint
        if (useGradient) {
            paint.shader = progressGradient
        } else {
            paint.shader = null
            paint.color = color
        }

        val rect = RectF(startX, top, endX, top + height)
        canvas.drawRoundRect(rect, segmentRadius, segmentRadius, paint)
        // progressPaint is shared by every piece, so the shader is cleared here; otherwise it
        // would override the flat color of the next call.
        paint.shader = null
    }

    /**
     * Like drawRoundSegment, but it rounds the left and right ends separately, so a piece that
     * meets its neighbour can keep a square edge.
     */
    private fun drawEdgeSegment(
        canvas: Canvas,
        startX: Float,
        endX: Float,
        top: Float,
        height: Float,
        color: Int,
        radius: Float,
        roundLeft: Boolean,
        roundRight: Boolean,
        useGradient: Boolean
    ) {
        if (endX <= startX) return
        val paint = progressPaint
        if (useGradient) {
            paint.shader = progressGradient
        } else {
            paint.shader = null
            paint.color = color
        }

        val leftRadius = if (roundLeft) radius else 0f
        val rightRadius = if (roundRight) radius else 0f
        val path = Path()
        val rect = RectF(startX, top, endX, top + height)
        // Path radii run in pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so the first and last pairs shape the left end.
        val radii = floatArrayOf(
            leftRadius, leftRadius,
            rightRadius, rightRadius,
            rightRadius, rightRadius,
            leftRadius, leftRadius
        )
        path.addRoundRect(rect, radii, Path.Direction.CW)
        canvas.drawPath(path, paint)
        paint.shader = null
    }

    /**
     * One item's time range in milliseconds, end exclusive for indexAt, together with its
     * horizontal pixel range in view coordinates.
     */
    data class ItemSegment(
        val index: Int,
        val startTimeMs: Long,
        val endTimeMs: Long,
        val startX: Float,
        val endX: Float
    )

    /**
     * onStartTracking fires on touch down; onProgressChanged fires on each move and again after
     * onStopTracking on release.
     */
    interface SeekListener {
        fun onStartTracking(seekBar: MergeAudioSeekBar)

        fun onStopTracking(seekBar: MergeAudioSeekBar)

        fun onProgressChanged(seekBar: MergeAudioSeekBar, progress: Long)
    }



    /**
     * Assigns the vals declared above without values; Kotlin runs this block after the earlier
     * property initializers, in declaration order.
     */
    init {
        val density = context.resources.displayMetrics.density
        unplayedColor = context.getColor(R.color.color_2E2F37_EDEFF4)
        thumbWidth = 5f * density
        thumbHeight = 16f * density
        thumbPadding = 2f * density
        thumbRadius = thumbWidth / 2
        trackHeight = 6f * density
        segmentHeight = 10f * density
        segmentRadius = 3f * density
        // The outer padding equals the clear band's extra width, so a gap around a thumb at either
        // end stays inside the view.
        edgePadding = thumbPadding
        progressGradient = LinearGradient(
            0f,
            0f,
            1f,
            0f,
            context.getColor(R.color.bg_red_light),
            context.getColor(R.color.bg_red_dark),
            Shader.TileMode.CLAMP
        )
        progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC)
        }
        thumbPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = context.getColor(R.color.color_FFFFFF_EA2201)
            style = Paint.Style.FILL
        }
    }
}
