/*
 * A plain View subclass with only the inflation constructor, drawing nothing of its own.
 */
package androidx.appcompat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View

class StarShiningView(context: Context, attrs: AttributeSet?) : View(context, attrs)
