/*
 * Stateless helpers that join string pieces in argument order. They either return the result as a
 * String or StringBuilder, or pass the joined text to a LogUtils2 logger.
 */
package outline

import voicerecorder.audiorecorder.voice.util.LogUtils2

/** Log and tag helpers taking hidden texts (they come out empty at run time). */
object Outlines {
    /**
     * Joins the four strings in order; for example "x", "y", "z" and "w" give "xyzw".
     */
    fun tagOf(a: String, b: String, fragmentManager: Any?, c: String, d: String) = a + b + c + d

    /**
     * StringBuilder.append(Object) writes a null b or d as the text "null".
     */
    fun builderOf(a: String, b: Any?, c: String, d: Any?, e: String): StringBuilder =
        StringBuilder(a).append(b).append(c).append(d).append(e)
}

object LogOutlines {
    fun logDecoded(a: String, b: String, logger: LogUtils2) = logger.log(a + b)
}

object LogOutline {
    fun logWithName(a: String, name: String, logger: LogUtils2) = logger.log(a + name)
}

object ClickLogOutline {
    fun log(a: String, b: String, logger: LogUtils2) = logger.log(a + b)
}

object TextOutline {
    @JvmStatic fun logConcat(a: String, b: String, logger: LogUtils2) = logger.log(a + b)

    /**
     * Appends prefix, first, infix and second in that order. A null prefix or infix is appended as
     * "null", so 3, 4, "(" and "," give "(3,4".
     */
    @JvmStatic fun appendPair(first: Int, second: Int, prefix: String?, infix: String?, sb: StringBuilder) {
        sb.append(prefix).append(first).append(infix).append(second)
    }
}

object BuilderOutline {
    /**
     * Value 5 with prefix "[" and suffix "]" gives a builder holding "[5]".
     */
    @JvmStatic fun startWith(value: Long, prefix: String, suffix: String): StringBuilder = StringBuilder(prefix).append(value).append(suffix)
}
