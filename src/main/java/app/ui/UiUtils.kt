/*
 * View helpers: isDarkMode negates AppUtils' light-mode check, and applyLinkStyle covers the whole
 * text with one URL span.
 */
package app.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.widget.TextView
import permission.AppUtils

object UiUtils {
    fun isDarkMode(context: Context) = !AppUtils.isLightMode(context)

    // Shows the text as a link that opens the url.
    fun applyLinkStyle(view: TextView, text: String, url: String) {
        view.text = SpannableString(text).apply { setSpan(URLSpan(url), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE) }
        // Without this movement method the link is drawn, but taps do not open it.
        view.movementMethod = LinkMovementMethod.getInstance()
    }
}
