package text

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan

/** Share-by-link help texts: the title in bold, the [steps] step texts as they are. */
class SpanFormatter(val steps: Int) {
    fun formatTitle(context: Context, resId: Int): CharSequence =
        SpannableString(context.getString(resId)).apply { setSpan(StyleSpan(Typeface.BOLD), 0, length, 33) }

    fun format(resId: Int, context: Context): CharSequence = context.getString(resId)
}
