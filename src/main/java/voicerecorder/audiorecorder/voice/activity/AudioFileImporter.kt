/*
 * Runs an import for a picked uri from the main activity: the uri is preprocessed, the view moves
 * to another tab, and the import callback then picks one of two outcomes from the shared import
 * counters.
 */
package voicerecorder.audiorecorder.voice.activity

import android.net.Uri
import importing.ImportCounters
import kotlinx.coroutines.delay
import voicerecorder.audiorecorder.voice.R
import voicerecorder.audiorecorder.voice.util.AppLogger
import voicerecorder.audiorecorder.voice.util.BitrateHelper
import voicerecorder.audiorecorder.voice.util.RecorderUtils

// Prepares the picked file in the background, switches tab, then reports the import result
// half a second after the import callback runs.
suspend fun MainActivity.AudioFileImporter(uri: Uri) {
    BitrateHelper.preprocessUri(this, uri)
    switchTab(1, true, 2)

    // The lambda is the import callback, so its 500 ms delay counts from when that callback
    // starts, not from this call.
    BitrateHelper.importFile(1, uri) {
        delay(500)
        // Either counter above zero takes the toast branch (importCount 0 and failureCount 1 still
        // shows the toast). Only both at zero reaches the loading dialog.
        if (ImportCounters.importCount > 0 ||
            ImportCounters.failureCount > 0) {
            RecorderUtils.showCustomToast(
                getString(R.string.text_unable_to_import_file),
                duration = 0,
                icon = BitrateHelper.toastIcon(),
                xOffsetDp = 10,
                centerAnchor = false,
                isSuccess = false
            )
            AppLogger.logInfo(AppLogger.ACTION_1)
        } else {
            showLoadingDialog(
                R.string.text_importing_songs,
                onDismiss = null,
                timeoutMs = 12
            )
            AppLogger.logInfo(AppLogger.ACTION_2)
        }
    }
}
