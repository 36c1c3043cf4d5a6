/*
 * Java-callable wrappers over Kotlin String functions; regionMatches puts its arguments in the
 * order StringIndexUtil expects.
 */
package app.hint.callback

object StringUtils {
    @JvmStatic fun startsWith(text: String, prefix: String, ignoreCase: Boolean) = text.startsWith(prefix, ignoreCase)
    /**
     * Returns missing when the delimiter is absent, else the text after its first occurrence.
     */
    @JvmStatic fun substringAfter(text: String, delimiter: String, missing: String) = text.substringAfter(delimiter, missing)
    @JvmStatic fun replace(text: String, old: String, new: String) = text.replace(old, new)
    @JvmStatic fun endsWith(text: String, suffix: String, ignoreCase: Boolean) = text.endsWith(suffix, ignoreCase)
    /**
     * Compares ignoring case, so "MP3" matches "mp3".
     */
    @JvmStatic fun matchesExtension(extension: String, other: String) = extension.equals(other, true)
    @JvmStatic fun regionMatches(ignoreCase: Boolean, offset: Int, text: String, otherOffset: Int, other: String, length: Int) =
        StringIndexUtil.regionMatchesImpl(text, offset, other, otherOffset, length, ignoreCase)
}
