/*
 * Two thin entry points to LocaleUtils: an index becomes a Locale, and wrap returns a context
 * localized for that index.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context

object LocaleUtil {
    fun toLocale(index: Int): java.util.Locale = LocaleUtils.getLocale(index)
}

object LocaleHelper {
    fun localeOf(index: Int): java.util.Locale = LocaleUtils.getLocale(index)
    fun wrap(index: Int, context: Context): Context = LocaleUtils.createLocalizedContext(index, context)
}
