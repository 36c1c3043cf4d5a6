/*
 * isFileValid is true only for an existing, non-empty file. logError appends the throwable's text
 * to the message.
 */
package app.common

import voicerecorder.audiorecorder.voice.util.LogUtils2
import java.io.File

object FileHelper {
    @JvmStatic fun isFileValid(path: String) = File(path).let { it.exists() && it.length() > 0 }
    @JvmStatic fun logError(message: String, e: Throwable, logger: LogUtils2) = logger.log(message + e)
}
