/*
 * Shows one of two drawables depending on layout direction. The init block reads two resource IDs
 * from Styleable.ThemeAttrs at indexes 0 and 1 and picks the right-to-left drawable only when the
 * layout is RTL and that drawable exists. Otherwise it uses the left-to-right drawable, or falls
 * back to resourceId. A direction change picks again, and setImageResource replaces only the
 * left-to-right choice.
 */
package voicerecorder.audiorecorder.voice.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import app.layout.Styleable

@SuppressLint("AppCompatCustomView")
class AutoRtlImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(
    context, attrs, 0
) {
    var resourceId = 0
    var ltrDrawable: Drawable? = null
    var rtlDrawable: Drawable? = null

    init {
        if (attrs != null) {
            val attrs =
                context.obtainStyledAttributes(attrs, Styleable.ThemeAttrs, 0, 0)
            try {
                resourceId = attrs.getResourceId(0, 0)
                val rtlResId = attrs.getResourceId(1, 0)
                if (resourceId != 0) {
                    ltrDrawable = ContextCompat.getDrawable(context, resourceId)
                }
                if (rtlResId != 0) {
                    rtlDrawable = ContextCompat.getDrawable(context, rtlResId)
                }
            } finally {
                // Recycling in finally returns the TypedArray even when loading a drawable throws.
                attrs.recycle()
            }
        }
        updateDrawable(layoutDirection)
    }

    fun updateDrawable(layoutDirection: Int) {
        if ((layoutDirection == LAYOUT_DIRECTION_RTL && rtlDrawable != null)) {
            // The identity check avoids setting the same drawable again, which would trigger a
            // needless redraw.
            if (drawable !== rtlDrawable) {
                setImageDrawable(rtlDrawable)
            }
        } else if (ltrDrawable != null) {
            if (drawable !== ltrDrawable) {
                setImageDrawable(ltrDrawable)
            }
        } else {
            // Reached only when ltrDrawable is null, so a non-zero resourceId is shown through the
            // plain resource path.
            if (resourceId != 0) {
                super.setImageResource(resourceId)
            }
        }
    }

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        super.onRtlPropertiesChanged(layoutDirection)
        updateDrawable(layoutDirection)
    }

    override fun setImageDrawable(drawable: Drawable?) {
        super.setImageDrawable(drawable)
    }

    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
        // The RTL drawable is kept as it is, so an RTL layout that has one keeps showing it
        // instead of the new resource.
        resourceId = resId
        ltrDrawable = if (resId != 0) {
            ContextCompat.getDrawable(context, resId)
        } else {
            null
        }
        updateDrawable(layoutDirection)
    }
}
