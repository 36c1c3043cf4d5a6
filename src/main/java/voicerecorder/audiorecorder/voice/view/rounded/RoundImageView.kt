/*
 * Image view whose content is clipped to a rounded rectangle covering the whole view, with the
 * corner radius read in pixels from Styleable.BarrierAttrs index 2 and defaulting to 0.
 */
package voicerecorder.audiorecorder.voice.view.rounded

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import app.layout.Styleable

class RoundImageView(context: Context, attrs: AttributeSet) :
    AppCompatImageView(context, attrs, 0) {

    private val cornerRadius: Int
    private val clipPath = Path()
    private val bounds = RectF()

    init {
        val a: TypedArray = context.obtainStyledAttributes(attrs, Styleable.BarrierAttrs)
        cornerRadius = a.getDimensionPixelSize(2, 0)
        a.recycle()
    }

    override fun onDraw(canvas: Canvas) {
        // The path is rebuilt on each draw so it follows the current size, and the clip is set
        // before super.onDraw so the image is drawn inside it.
        clipPath.reset()
        bounds.set(0f, 0f, width.toFloat(), height.toFloat())
        clipPath.addRoundRect(
            bounds, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW
        )
        canvas.clipPath(clipPath)
        super.onDraw(canvas)
    }
}
