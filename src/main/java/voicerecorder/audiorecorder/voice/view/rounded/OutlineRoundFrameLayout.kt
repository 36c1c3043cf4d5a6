/*
 * Rounds a FrameLayout by clipping it and its children to a rounded-rect outline, and can draw a
 * stroke border along that shape. Radius, stroke width and stroke color come from
 * Styleable.GroupAttrs at indices 1, 2 and 0. The outline provider receives the radius once, and
 * onSizeChanged keeps the stroke rectangle matched to the view size.
 */
package voicerecorder.audiorecorder.voice.view.rounded

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import app.layout.Styleable

class OutlineRoundFrameLayout(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs, 0) {

    private var radius = 0f
    private var strokeWidth = 0f
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    init {
        val a = context.obtainStyledAttributes(attrs, Styleable.GroupAttrs)
        radius = a.getDimension(1, 0f)
        strokeWidth = a.getDimension(2, 0f)
        val strokeColor = a.getColor(0, Color.BLACK)
        a.recycle()

        outlineProvider = FrameRoundOutlineProvider(radius)
        clipToOutline = true
        // FrameLayout skips onDraw by default, so without this the border would never draw.
        setWillNotDraw(false)

        strokePaint.style = Paint.Style.STROKE
        strokePaint.strokeWidth = strokeWidth
        strokePaint.color = strokeColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (strokeWidth > 0) {
            // onDraw runs before the children are drawn, so a child overlapping the edge paints
            // over the border.
            canvas.drawRoundRect(rect, radius, radius, strokePaint)
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The stroke is centred on its path, so the rect is inset by half the width: a 4 px stroke
        // on a 100×50 view gives (2, 2, 98, 48).
        rect.set(strokeWidth / 2, strokeWidth / 2, w - strokeWidth / 2, h - strokeWidth / 2)
    }

    internal class FrameRoundOutlineProvider(private val radius: Float) : ViewOutlineProvider() {
        override fun getOutline(view: View?, outline: Outline?) {
            if (view == null || outline == null) return
            outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
    }
}
