/*
 * Fills the whole view with layerPaint's color, then clears a rectangle so that whatever lies
 * behind the view shows through. The drawing goes into an offscreen layer so the CLEAR mode erases
 * only this view's fill. The hole is drawn where layerHole says, or shifted to the horizontal
 * center when holeInCenter is set.
 */
package voicerecorder.audiorecorder.voice.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class BackgroundWithHoleContainer(
    context: Context,
    attrs: AttributeSet?
) : View(context, attrs, 0) {
    val layerHole = RectF()
    var holeInCenter = false
    /**
     * A delegated property: reading or writing centered reads or writes holeInCenter itself.
     */
    var centered by ::holeInCenter
    val layerPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    @SuppressLint("CheckResult")
    override fun onDraw(canvas: Canvas) {
        val count = canvas.saveLayer(
            0f,
            0f, width.toFloat(), height.toFloat(), null, 31
        )
        canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), layerPaint)
        // The mode must be reset after the hole is drawn, or the next frame's background fill
        // would clear the whole layer.
        layerPaint.setXfermode(clearXfermode)
        if (holeInCenter) {
            // 将镂空区域水平居中
            val offset = (width - layerHole.width()) / 2f
            canvas.translate(offset, 0f)
            canvas.drawRect(layerHole, layerPaint)
            canvas.translate(-offset, 0f)
        } else {
            canvas.drawRect(layerHole, layerPaint)
        }
        layerPaint.setXfermode(null)
        canvas.restoreToCount(count)
    }

    fun setLayerBackgroundColor(color: Int) {
        layerPaint.setColor(color)
    }

    /**
     * Neither setter calls invalidate, so a change appears only on the next draw.
     */
    fun setLayerHoleRect(rect: RectF) {
        layerHole.set(rect)
    }
}
