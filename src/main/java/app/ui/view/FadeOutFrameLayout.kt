/*
 * Draws its first child into an offscreen bitmap and composites that bitmap over the container's
 * normal drawing with DST_IN, so the snapshot's alpha acts as a mask on what was drawn. The dirty
 * flag, set on attach and on a changed layout, decides when dispatchDraw rebuilds the snapshot.
 */
package app.ui.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.widget.FrameLayout

class FadeOutFrameLayout(context: Context) : FrameLayout(context, null, 0) {

    var dirty = false
    val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    var cache: Bitmap? = null


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        dirty = true
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)

        if (dirty) {
            // The child is made visible just for the snapshot, laid out at its measured size and
            // drawn into the bitmap, then hidden so that later normal drawing skips it and only
            // its alpha remains as the mask.
            getChildAt(0)?.let { child ->
                child.visibility = VISIBLE

                // The previous snapshot is recycled before it is replaced, freeing its pixels.
                cache?.recycle()
                child.layout(0, 0, child.measuredWidth, child.measuredHeight)

                // createBitmap throws for a zero width or height, so a child of that size leaves
                // no mask and drawing goes on unmasked.
                cache = if (child.measuredWidth > 0 && child.measuredHeight > 0) {
                    Bitmap.createBitmap(
                        child.measuredWidth,
                        child.measuredHeight,
                        Bitmap.Config.ARGB_8888
                    ).also {
                        Canvas(it).run {
                            child.draw(this)
                        }
                    }
                } else {
                    null
                }
                child.visibility = INVISIBLE
            }
            dirty = false
        }
        paint.run {
            cache?.let {
                xfermode = this@FadeOutFrameLayout.xfermode
                canvas.drawBitmap(it, 0f, 0f, this)
                // Reset xfermode to null
                xfermode = null
            }

        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (changed) {
            dirty = true
        }
    }

}
