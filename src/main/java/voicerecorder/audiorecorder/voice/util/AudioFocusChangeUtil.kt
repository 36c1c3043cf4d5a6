/*
 * Bundles a context, a coroutine scope and an optional recorder for a recording-configuration
 * callback. The callback exists only from Android Q (API 29) onward and is null below that.
 * modeName turns an AudioManager mode into a log label, and the last two methods only write info
 * log lines.
 */
package voicerecorder.audiorecorder.voice.util

import android.content.Context
import android.media.AudioManager
import android.os.Build
import kotlinx.coroutines.CoroutineScope
import recorder.AudioRecorderImplV2

typealias RecordingCallbackHelper = AudioFocusChangeUtil

class AudioFocusChangeUtil(val context: Context, val scope: CoroutineScope, val recorderState: AudioRecorderImplV2?) {
    val callback: AudioManager.AudioRecordingCallback? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) RecordingConfigCallback(this) else null

    /**
     * Any mode not listed here is logged as its number.
     */
    fun modeName(mode: Int) = when (mode) {
        AudioManager.MODE_NORMAL -> "NORMAL"
        AudioManager.MODE_RINGTONE -> "RINGTONE"
        AudioManager.MODE_IN_CALL -> "IN_CALL"
        AudioManager.MODE_IN_COMMUNICATION -> "IN_COMMUNICATION"
        else -> mode.toString()
    }

    fun releaseFocus() = LogUtils2.logInfo("AudioRecordingConfiguration client silenced, focus released", false)
    fun notifyMicUnavailable() = LogUtils2.logInfo("microphone unavailable", false)
}
