/*
 * Completion callback for MediaScannerConnection, shared by the scans of one batch through the
 * IntRef counters. Each finished scan increments scannedCount and posts a progress update to the
 * main handler. After the last file, it posts a ViewRunnable, inserts every file through
 * AudioEntityManagerService, shows a toast with the success and failure counts, and posts a
 * DialogRunnable to close out the progress dialog.
 */
package ad.settings

import android.app.ProgressDialog
import android.media.MediaScannerConnection
import android.net.Uri
import app.netutil.TaskDispatcher
import dialogs.DialogRunnable
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import ui.ViewRunnable
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.service.AudioEntityManagerService
import voicerecorder.audiorecorder.voice.util.LogUtils2
import voicerecorder.audiorecorder.voice.util.RecorderUtils.showToast

class MediaScanListener(val scannedCount: Ref.IntRef, val files: ArrayList<*>, val successCount: Ref.IntRef, val totalCount: Int, val progressDialog: ProgressDialog) : MediaScannerConnection.OnScanCompletedListener {
    
    override fun onScanCompleted(path: String?, uri: Uri?) {
        LogUtils2.log("scan file path: $path, uri: $uri")

        scannedCount.element++
        App.mainHandler.post(TaskDispatcher(25, progressDialog, scannedCount))
        
        // Completion is detected by comparing against files.size, while the failure count uses
        // totalCount; with totalCount 10 and successCount 7, the toast reads "7 success, 3 fail".
        if (scannedCount.element == files.size) {
            App.mainHandler.post(ViewRunnable(progressDialog, 1))
            
            val audioEntityManagerService = AudioEntityManagerService.getInstance()
            audioEntityManagerService.insertAudios(files)
            
            "${successCount.element} success, ${totalCount - successCount.element} fail".showToast(0, 0, 30, false, false)

            App.mainHandler.post(DialogRunnable(progressDialog, 3))
        }
    }
}
