/*
 * Custom view base holding the sizes, colors and paints for drawing a timeline with flag markers;
 * it draws nothing itself and exposes these values to subclasses.
 */
package app.base

import android.content.Context
import android.content.res.Resources
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * JvmOverloads adds the two-argument constructor used by XML inflation, with no default style
 * attribute.
 */
open class TimelineView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = DEFAULT_FLAG
) : View(context, attrs, defStyle) {

    val bounds = Rect()

    /**
     * Computed once on first read and not updated if the view is later resized; flagStartHeight is
     * recomputed on each read, so a height of 120 gives 100.
     */
    val baseLineY: Float by lazy(LazyThreadSafetyMode.NONE) { height / 2f }
    val flagStartHeight: Float get() = height * 5f / 6f

    val flagWidth = RecorderUtils.getFloat(R.dimen.dp_4, context)
    val flagHeight = RecorderUtils.getFloat(R.dimen.dp_11, context)
    val flagCutHeight = RecorderUtils.getFloat(R.dimen.dp_3, context)
    val flagCircleRadius = RecorderUtils.getFloat(R.dimen.dp_1, context) * 1.5f
    val colorMarkCircle by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(context, R.color.white) }

    val topLinePaint = Paint().apply {
        strokeWidth = RecorderUtils.getFloat(R.dimen.dp_1, context)
        color = ContextCompat.getColor(context, R.color.bg_gray_808495)
        // 78 of 255, about 31 percent opacity.
        alpha = 78
        isAntiAlias = true
    }
    val colorBlue by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(context, R.color.color_detect_speech) }
    val colorBlue40 by lazy(LazyThreadSafetyMode.NONE) { ContextCompat.getColor(context, R.color.color_40) }
    val flagPath = Path()

    val textPaint = Paint().apply {
        color = ContextCompat.getColor(context, R.color.bg_gray_808495)
        // Cỡ chữ 10sp
        textSize = 10f * Resources.getSystem().displayMetrics.scaledDensity
        isAntiAlias = true
    }

    val timeLinePaint = Paint().apply {
        strokeWidth = RecorderUtils.getFloat(R.dimen.dp_1, context)
        color = ContextCompat.getColor(context, R.color.bg_gray_808495)
        // 0.24 × 255 = 61.2, truncated to 61.
        alpha = (0.24f * 255).toInt()
        isAntiAlias = true
    }

    val highlightPaint = Paint().apply {
        strokeWidth = RecorderUtils.getFloat(R.dimen.dp_1, context) / 2
        // Reading colorBlue here resolves that lazy color during construction.
        color = colorBlue
        isAntiAlias = true
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
