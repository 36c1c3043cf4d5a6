/*
 * A top-level shortcut that passes the message unchanged to LogUtils2.log.
 */
package StringLookup

import voicerecorder.audiorecorder.voice.util.LogUtils2

fun logDebug(message: String) = LogUtils2.log(message)
