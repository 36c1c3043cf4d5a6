/*
 * An AppCompatImageView subclass with only the inflation constructor, adding no behavior.
 */
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet

class StarCheckView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs)
