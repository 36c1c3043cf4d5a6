/*
 * Joins a and b and hands the joined text to the logger's log.
 */
package A

import voicerecorder.audiorecorder.voice.util.LogUtils2

object d_2 {
    @JvmStatic
    fun r(a: String, b: String, logger: LogUtils2) = logger.log(a + b)
}
