/*
 * FileProvider subclass under its own class name, adding no behavior.
 */
package voicerecorder.audiorecorder.voice.util

import androidx.core.content.FileProvider

class AppFileProvider : FileProvider()
