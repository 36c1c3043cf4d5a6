/*
 * Follows up an intent-started import. It drops the pending uri and waits briefly, then checks
 * shared state in BitrateHelper and either warns with a toast or opens the loading dialog.
 */
package voicerecorder.audiorecorder.voice.activity

import kotlinx.coroutines.delay
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.BitrateHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils

/**
 * Clears the pending uri, waits 500ms and, while processing is still running,
 * reports the import state of an intent-started import.
 */
suspend fun MainActivity.IntentRecordingCheck() {
    // The pending uri is cleared before the wait, so it is already null for any reader during
    // those 500 ms.
    BitrateHelper.pendingUri = null
    delay(500)
    // If processing has stopped by the time the delay ends, nothing is shown or logged.
    if (!BitrateHelper.isProcessing.get()) return
    // An active recording takes the toast branch and logs ACTION_3. Otherwise the dialog opens and
    // ACTION_4 is logged.
    if (BitrateHelper.hasActiveRecording()) {
        RecorderUtils.showCustomToast(
            getString(R.string.text_unable_to_import_file),
            duration = 0,
            icon = BitrateHelper.toastIcon(),
            xOffsetDp = 10,
            centerAnchor = false,
            isSuccess = false
        )
        AppLogger.logInfo(AppLogger.ACTION_3)
    } else {
        showLoadingDialog(
            R.string.text_importing_songs,
            onDismiss = null,
            timeoutMs = 14
        )
        AppLogger.logInfo(AppLogger.ACTION_4)
    }
}
