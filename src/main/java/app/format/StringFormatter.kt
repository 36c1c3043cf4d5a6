/*
 * Another static forwarder: passes args, count, text, prefix and postfix to ArgFormatter.format.
 */
package app.format

import voicerecorder.audiorecorder.voice.util.ArgFormatter

object StringFormatter {
    @JvmStatic fun format(args: Array<Any?>, count: Int, text: String, prefix: String, postfix: String): String = ArgFormatter.format(args, count, text, prefix, postfix)
}
