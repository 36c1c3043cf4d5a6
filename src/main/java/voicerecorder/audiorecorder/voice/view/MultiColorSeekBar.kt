/*
 * Draws a SeekBar entirely by hand: a translucent background track, a progress bar whose gradient
 * moves from the low color to the mid and high colors as progress passes fixed fractions of max,
 * and a rectangular thumb colored by the current zone. The platform progress drawable and thumb
 * are removed in init, and each progress setter forces a redraw. In right-to-left layouts, the
 * canvas is mirrored for drawing and the touch x is mirrored before the base SeekBar handles it,
 * so all the math is done left to right.
 */
package voicerecorder.audiorecorder.voice.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SeekBar
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils

class MultiColorSeekBar(
    context: Context,
    attrs: AttributeSet?,
) : SeekBar(context, attrs, 0) {

    // 三段法：低/中/高
    private val lowThreshold = 0.3f
    /**
     * Fractions of max that split the bar into zones; with 0.3 and 0.8, a progress fraction of 0.5
     * is mid and exactly 0.8 already counts as high for the thumb color.
     */
    private val highThreshold = 0.8f

    private val colorLow = context.getColor(R.color.color_FFF3D4_09C648)
    private val colorMid = context.getColor(R.color.color_FFB200_FF8D01)
    private val colorHigh = context.getColor(R.color.color_EB4E2B_F11515)

    /**
     * Drawn at alpha 51, which the existing comments give as 20% opacity;
     * setProgressBackgroundColor keeps it and the paint in step.
     */
    private var backgroundColor = context.getColor(R.color.color_494B55_808495)

    private val progressPaint: Paint
    private val backgroundPaint: Paint
    private var barHeight: Float

    private val thumbWidth: Float
    private val thumbHeight: Float
    private val cornerRadius: Float

    /**
     * Sets the thumb's travel range in onDraw; setCustomThumb can change it, while the drawn thumb
     * keeps thumbWidth.
     */
    private var thumbRadius: Float

    /**
     * Uses the same thresholds as the gradient, with strict less-than, so a progress of 30 out of
     * 100 already returns the mid color.
     */
    fun getCurrentThumbColor(): Int {
        val p = if (max > 0) progress.toFloat() / max else 0f
        return when {
            p < lowThreshold -> colorLow
            p < highThreshold -> colorMid
            else -> colorHigh
        }
    }

    /**
     * Does not call the SeekBar drawing code; everything the user sees comes from this method.
     */
    override fun onDraw(canvas: Canvas) {
        val centerY = height / 2f
        val startX = paddingLeft.toFloat()
        val endX = width - paddingRight.toFloat()
        val trackWidth = endX - startX

        if (max <= 0) {
            return
        }

        // Mirrors the canvas around the view center, so the code below can always draw from left
        // to right.
        val isRtl = layoutDirection == LAYOUT_DIRECTION_RTL
        if (isRtl) {
            canvas.save()
            canvas.scale(-1f, 1f, width / 2f, centerY)
        }

        // 背景
        val half = barHeight / 2f
        canvas.drawRoundRect(startX, centerY - half, endX, centerY + half, half, half, backgroundPaint)

        // 计算 thumb 中心位置（基于 progress/max），并在 RTL 下取镜像
        val thumbRange0 = trackWidth - thumbRadius * 2f
        // Keeps the thumb center a thumbRadius in from each end. With a track 200 wide and a
        // radius of 3, the center moves across 194 pixels; if the track is narrower than the
        // thumb, it uses the full width instead.
        val trackUsable = if (thumbRange0 < 0f) trackWidth else thumbRange0
        // 按进度比例计算；RTL 通过前面镜像实现方向
        val progressPadding = if (max > 0) progress.toFloat() / max else 0f
        val thumbCenterX = startX + thumbRadius + trackUsable * progressPadding

        // 动态渐变进度条（按真实值参与颜色分配）
        val pRadius = barHeight / 2f
        // At progress 0, only the background and the thumb are drawn.
        if (progress > 0) {
            val progressWidth = thumbCenterX - startX
            val progressShader: LinearGradient
            if (progressWidth <= 0f) {
                val c = colorLow
                progressShader = LinearGradient(startX, 0f, thumbCenterX, 0f, c, c, Shader.TileMode.CLAMP)
            } else {
                val p = if (max > 0) progress.toFloat() / max else 0f
                if (p <= 0f) {
                    progressShader = LinearGradient(
                        startX, 0f, thumbCenterX, 0f,
                        colorLow, colorLow, Shader.TileMode.CLAMP
                    )
                } else {
                    // 将阈值映射到宽度百分比
                    val lowPct = if (lowThreshold < p) (lowThreshold / p) else 1f
                    // Maps the thresholds into the bar's own 0 to 1 span, which covers only the
                    // fraction p of the track. With p = 0.5, lowPct = 0.3 / 0.5 = 0.6 and highPct
                    // = 1, because 0.8 is not below 0.5.
                    val highPct = if (highThreshold < p) (highThreshold / p) else 1f

                    val colors = ArrayList<Int>()
                    val positions = ArrayList<Float>()

                    colors.add(colorLow)
                    positions.add(0f)

                    // Blends from low to mid over 0.05 on each side of lowPct; a threshold at or
                    // beyond the bar's end, where the value is 1, adds no transition.
                    val segEnd = lowPct
                    if (segEnd > 0f && segEnd < 1f) {
                        val e1a = (segEnd - 0.05f).coerceAtLeast(0f)
                        val e1b = (segEnd + 0.05f).coerceAtMost(1f)
                        if (e1a > 0f) {
                            colors.add(colorLow)
                            positions.add(e1a)
                        }
                        colors.add(colorMid)
                        positions.add(e1b)
                    }

                    // 中段到高段的过渡
                    val segStart2 = lowPct
                    val segEnd2 = highPct
                    if (segEnd2 > segStart2 && segEnd2 < 1f) {
                        // startC stays at least 0.05 past lowPct, and it is added only if it lies
                        // after the last stop, so the positions keep rising as LinearGradient
                        // expects.
                        val startC = (segEnd2 - 0.05f).coerceAtLeast(segStart2 + 0.05f)
                        val endC = (segEnd2 + 0.05f).coerceAtMost(1f)
                        if (startC > positions.last()) {
                            colors.add(colorMid)
                            positions.add(startC)
                        }
                        colors.add(colorHigh)
                        positions.add(endC)
                    }

                    // 末端补上当前进度所在区段的颜色
                    if (positions.last() < 1f) {
                        // Closes the gradient at 1 with the zone that the progress itself is in.
                        // With p = 0.5 the stops become low 0, low 0.55, mid 0.65 and mid 1.
                        val endColor = when {
                            p > highThreshold -> colorHigh
                            p > lowThreshold -> colorMid
                            else -> colorLow
                        }
                        colors.add(endColor)
                        positions.add(1f)
                    }

                    val colorArray = colors.toIntArray()
                    val posArray = positions.toFloatArray()

                    // With p = 1, the stops are low 0, low 0.25, mid 0.35, mid 0.75, high 0.85 and
                    // high 1.
                    progressShader = LinearGradient(
                        startX, 0f, thumbCenterX, 0f,
                        colorArray, posArray, Shader.TileMode.CLAMP
                    )
                }
            }
            progressPaint.shader = progressShader
            canvas.drawRoundRect(startX, centerY - pRadius, thumbCenterX, centerY + pRadius, pRadius, pRadius, progressPaint)
            // The same paint then draws the thumb; a shader left in place would override the
            // thumb's flat color.
            progressPaint.shader = null
        }

        // Thumb
        progressPaint.color = getCurrentThumbColor()
        // The thumb is a thumbWidth by thumbHeight rounded rectangle centered on thumbCenterX and
        // the track's vertical center.
        val w = thumbWidth / 2f

        val h = thumbHeight / 2f
        canvas.drawRoundRect(
            thumbCenterX - w, centerY - h, thumbCenterX + w, centerY + h,
            cornerRadius, cornerRadius, progressPaint
        )

        if (isRtl) {
            canvas.restore()
        }
    }

    /**
     * In right-to-left layouts, the base class handles a copy of the event with x mirrored around
     * the view width, which matches the mirrored drawing.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (layoutDirection == LAYOUT_DIRECTION_RTL) {
            // 构造镜像事件
            val mirrored = MotionEvent.obtain(event)
            mirrored.setLocation(width - event.x, event.y)
            val handled = super.onTouchEvent(mirrored)
            // The copy came from MotionEvent.obtain, so it is recycled here once the base class
            // has handled it.
            mirrored.recycle()
            return handled
        }
        return super.onTouchEvent(event)
    }

    init {
        // 预取资源并计算尺寸
        barHeight = RecorderUtils.getDimensionFloat(R.dimen.dp_4, context)
        thumbWidth = RecorderUtils.getDimensionFloat(R.dimen.dp_6, context)
        thumbHeight = RecorderUtils.getDimensionFloat(R.dimen.dp_16, context)
        cornerRadius = RecorderUtils.getDimensionFloat(R.dimen.dp_3, context)
        thumbRadius = thumbWidth / 2

        progressPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
        }

        backgroundPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            strokeCap = Paint.Cap.ROUND
            color = backgroundColor
            alpha = 51 // 20% opacity
        }

        // Removes the platform progress drawable and thumb, so only the shapes drawn in onDraw
        // appear.
        setProgressDrawable(null)
        setThumb(null)
    }

    /**
     * 设置自定义 thumb
     */
    fun setCustomThumb(thumbDrawable: Drawable?) {
        setThumb(thumbDrawable)
        thumbDrawable?.let {
            // 更新 thumbRadius 以匹配 thumb 的宽度
            if (it.intrinsicWidth > 0) {
                // Only the travel range follows the drawable's width; the thumb drawn in onDraw
                // keeps thumbWidth and thumbHeight.
                thumbRadius = it.intrinsicWidth / 2f
            }
        }
        invalidate()
    }

    /**
     * 设置进度条背景颜色
     */
    fun setProgressBackgroundColor(color: Int) {
        backgroundColor = color
        backgroundPaint.color = color
        // Setting a paint color also replaces its alpha, so the 20% opacity has to be applied
        // again after the color.
        backgroundPaint.alpha = 51 // 20% opacity
        invalidate()
    }

    /**
     * 设置进度条高度
     */
    fun setProgressBarHeight(height: Float) {
        barHeight = height
        invalidate()
    }

    override fun setProgress(progress: Int) {
        // Redraws after each change, because onDraw alone turns progress into the bar and the
        // thumb position.
        super.setProgress(progress)
        invalidate()
    }

    override fun setProgress(progress: Int, animate: Boolean) {
        super.setProgress(progress, animate)
        invalidate()
    }
}
