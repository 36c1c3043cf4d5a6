/*
 * Draws an inline image centred on the text line instead of sitting on the baseline.
 */
package voicerecorder.audiorecorder.voice.util

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.text.style.ImageSpan

class CenteredImageSpan(drawable: Drawable) : ImageSpan(drawable) {
    override fun draw(canvas: Canvas, text: CharSequence?, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val d = drawable
        val fm = paint.fontMetricsInt
        canvas.save()
        // The text centre is y plus the average of ascent and descent. For example, y=100,
        // ascent=-30 and descent=10 give a centre of 90, so a 40px-tall drawable is drawn from 70.
        // save and restore keep this shift from affecting later drawing.
        canvas.translate(x, (y + fm.descent + y + fm.ascent) / 2f - d.bounds.bottom / 2f)
        d.draw(canvas)
        canvas.restore()
    }
}
