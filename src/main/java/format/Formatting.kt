/*
 * Builds strings by appending to a caller-supplied StringBuilder, which is changed in place.
 */
package format

import voicerecorder.audiorecorder.voice.util.LogUtils2

object Formatting {
    /**
     * With sb holding "x", appendNumber(5, "s", sb) leaves "x5s" in sb and returns it.
     */
    @JvmStatic
    fun appendNumber(value: Int, suffix: String, sb: StringBuilder): String = sb.append(value).append(suffix).toString()

    @JvmStatic
    fun finish(value: Int, suffix: String, sb: StringBuilder): String = appendNumber(value, suffix, sb)

    /**
     * Adds the decimal length of value to start. For example, (120, 4) gives 4 + 3 = 7.
     */
    @JvmStatic
    fun computeEnd(value: Int, start: Int) = start + value.toString().length

    /**
     * A null tag is appended as the text "null".
     */
    @JvmStatic
    fun log(sb: StringBuilder, tag: String?, message: String, logger: Any?) = LogUtils2.log(sb.append(tag).append(message).toString())
}
