/*
 * Turns the byte counts of a Drive download into progress on a DriveDownloadWorker. It shifts each
 * count by where the stream resumed, stores the result on the task, throttles updates to about one
 * a second, finishes the download when the total is reached, and cuts the stream when space runs
 * short.
 */
package voicerecorder.audiorecorder.voice.drive

import android.os.SystemClock
import app.drive.task.DriveTransfer
import com.google.api.services.drive.model.File
import voicerecorder.audiorecorder.voice.util.LogUtils2

class DownloadProgressHandler(
    val startOffset: Long,
    val task: DriveTransfer,
    val file: com.google.api.services.drive.model.File,
    val worker: DriveDownloadWorker,
    val localFile: java.io.File
) {

    fun onProgress(progress: Long, total: Long) {
        // Progress counts from where this stream began: resumed at 4000 with progress 1000, the
        // task is at 5000.
        val globalProgress = startOffset + progress
        task.offset = globalProgress
        // Only exact equality with total finishes the download.
        if (globalProgress == total) {
            LogUtils2.logMessage("DriveDownloadWorker --> file ${this.file} download complete")
            LogUtils2.logMessage("DriveDownloadWorker --> file ${this.file.name} onProgress: $progress, $globalProgress, $total")
            worker.showProgressNotification(globalProgress)
            worker.postProgress(this.file.id, globalProgress)
            worker.finishDownload(task, this.file, localFile)
            worker.elapsedTime = SystemClock.elapsedRealtime()
        } else {
            val elapsedMillis = SystemClock.elapsedRealtime() - worker.elapsedTime
            // The throttle uses the worker's shared timestamp, which the completion branch also
            // resets.
            if (elapsedMillis > 1000L) {
                LogUtils2.logMessage("DriveDownloadWorker --> file ${this.file.name} onProgress: $progress, $globalProgress, $total")
                worker.showProgressNotification(globalProgress)
                worker.postProgress(this.file.id, globalProgress)
                worker.elapsedTime = SystemClock.elapsedRealtime()
                val check = SystemClock.elapsedRealtime() - worker.lastCheckTime
                // Space is checked only once 60 s have passed since the worker's lastCheckTime,
                // and closing and clearing the shared stream is how the download is cut off.
                if (check > 60_000L && !worker.hasEnoughSpace(task)) {
                    // Abort the active download stream
                    DriveDownloadWorker.activeStream?.close()
                    DriveDownloadWorker.activeStream = null
                }
            }
        }
    }
}
