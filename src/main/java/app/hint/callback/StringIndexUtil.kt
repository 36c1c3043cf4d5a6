/*
 * Static helpers that forward to Kotlin's CharSequence trim, split, contains and indexOf, plus a
 * hand-written region comparison.
 */
package app.hint.callback

object StringIndexUtil {
    @JvmStatic fun trimText(text: CharSequence) = text.trim()
    @JvmStatic fun split(text: CharSequence, delimiters: CharArray) = text.split(*delimiters)
    /**
     * Null entries in delimiters become empty strings before the split, and limit caps the number
     * of parts.
     */
    @JvmStatic fun split(text: CharSequence, delimiters: Array<String?>, limit: Int, mask: Int) =
        text.split(*delimiters.map { it.orEmpty() }.toTypedArray(), limit = limit)
    @JvmStatic fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean) = text.contains(other, ignoreCase)
    @JvmStatic fun indexOf(text: CharSequence, other: String, start: Int, ignoreCase: Boolean, mask: Int) =
        text.indexOf(other, start, ignoreCase)
    /**
     * Returns false when either offset is negative or either region would run past its text;
     * otherwise it compares length chars in pairs, so "aBc",1,"xbC",1,2,true gives true.
     */
    @JvmStatic fun regionMatchesImpl(a: CharSequence, aOffset: Int, b: CharSequence, bOffset: Int, length: Int, ignoreCase: Boolean) =
        aOffset >= 0 && bOffset >= 0 && aOffset + length <= a.length && bOffset + length <= b.length &&
            (0 until length).all { a[aOffset + it].equals(b[bOffset + it], ignoreCase) }
}
