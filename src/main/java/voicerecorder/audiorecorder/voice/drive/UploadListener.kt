/*
 * Tracks a Drive media upload for one record. As the uploader changes state, it publishes the
 * current item, record and progress on DriveWorker's companion. It reports state code 1 on start,
 * 2 on completion with a signed-in account, and 3 on completion without one. On success it also
 * marks the record uploaded in the database and stamps the last upload time.
 */
package voicerecorder.audiorecorder.voice.drive

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import java.io.File
import java.io.IOException
import model.RecordItem
import pc.z_2
import util.AppLog
import util.AppPrefs
import voicerecorder.audiorecorder.voice.room.AppDataBase

internal class UploadListener(
    private val fileName: String,
    private val item: z_2,
    private val record: RecordItem,
    private val worker: DriveWorker,
    private val file: File
) : MediaHttpUploaderProgressListener {
    @Throws(IOException::class)
    override fun progressChanged(uploader: MediaHttpUploader?) {
        // A null uploader or any other state falls to the empty branch.
        when (uploader?.uploadState) {
            MediaHttpUploader.UploadState.INITIATION_STARTED -> {
                val handler = DriveWorker.Companion
                AppLog.d("DriveWorker --> $fileName prepare upload", false)
                handler.currentItem = item
                handler.currentRecord = record
                worker.updateUploadState(1, record)
            }

            MediaHttpUploader.UploadState.INITIATION_COMPLETE -> {
                AppLog.d("DriveWorker --> $fileName start upload", false)
            }

            MediaHttpUploader.UploadState.MEDIA_IN_PROGRESS -> {
                // File's binary data is in progress.
                DriveWorker.uploadProgress = uploader.progress
                AppLog.d("DriveWorker --> $fileName upload progress: ${DriveWorker.uploadProgress}", false)
                worker.updateProgress()
            }

            MediaHttpUploader.UploadState.MEDIA_COMPLETE -> {
                AppLog.d("DriveWorker --> $fileName upload complete!", false)
                // This runs before the account check, so it happens on both outcomes.
                worker.onUploadFinished(record, file)

                val acc = GoogleSignIn.getLastSignedInAccount(worker.appContext)
                // Without a signed-in account the record stays unmarked and the last upload time
                // is unchanged.
                if (acc != null) {
                    record.isUploaded = true
                    AppDataBase.instance.recordDao().update(record.entity)
                    AppPrefs.lastUploadTime = System.currentTimeMillis()
                    worker.updateUploadState(2, record)
                } else {
                    worker.updateUploadState(3, record)
                }
            }

            else -> {}
        }

    }



}
