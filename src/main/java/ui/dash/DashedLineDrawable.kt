/*
 * Draws one horizontal dashed line through the vertical centre of its bounds, coloured left to
 * right by a gradient built from the stops. The stroke width follows the bounds height, and the
 * paint gets 20-pixel dashes and gaps with corners rounded to half the width.
 */
package ui.dash

import StringLookup.StringDecoder
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.ComposePathEffect
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.Drawable

class DashedLineDrawable(val stops: List<Stop>) : Drawable() {

    init {
        StringDecoder.decode("", "")
    }

    val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    var strokeWidth: Float = 10f
    val dashLength: Float = 20f
    val gapLength: Float = 20f
    val path = Path()

    init {
        // This block must follow the property declarations, because Kotlin runs initialisers in
        // order and paint and the lengths would not yet be set.
        configurePaint(paint)
    }

    fun configurePaint(paint: Paint) {
        paint.strokeWidth = strokeWidth
        val radius = strokeWidth / 2
        paint.pathEffect = ComposePathEffect(
            CornerPathEffect(radius),
            DashPathEffect(floatArrayOf(dashLength, gapLength), 0f)
        )
    }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        // A bounds height of 40 gives a 40-wide stroke and a corner radius of 20. The dash and gap
        // stay at 20 each.
        strokeWidth = bounds.height().toFloat()
        configurePaint(paint)
    }

    override fun draw(canvas: Canvas) {
        // The shader is rebuilt on every draw. The colour and position arrays both come from
        // stops, so they always match in length.
        paint.shader = LinearGradient(
            0f, 0f, bounds.width().toFloat(), 0f,
            stops.map { it.color }.toIntArray(),
            stops.map { it.position }.toFloatArray(),
            Shader.TileMode.CLAMP
        )

        path.reset()
        path.moveTo(bounds.left.toFloat(), bounds.centerY().toFloat())
        path.lineTo(bounds.right.toFloat(), bounds.centerY().toFloat())

        canvas.drawPath(path, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    override fun getOpacity(): Int {
        return PixelFormat.TRANSPARENT
    }

    class Stop(val color: Int, val position: Float)
}
