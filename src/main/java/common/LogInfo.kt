/*
 * Top-level shortcut that forwards a message to LogUtils2.logInfo.
 */
package common

import voicerecorder.audiorecorder.voice.util.LogUtils2

fun logInfo(message: String) = LogUtils2.logInfo(message)
