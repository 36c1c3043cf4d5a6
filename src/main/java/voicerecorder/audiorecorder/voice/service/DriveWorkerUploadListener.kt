/*
 * Follows one Drive upload's MediaHttpUploader states and publishes them. At initiation it
 * registers the content and record in DriveWorker so onFailure can close the stream, and posts
 * status 1. During transfer it stores the fraction, posts a percentage to the main thread and
 * refreshes the notification. On completion it deletes any temporary copy, then either posts
 * failure when signed out or marks the record uploaded, saves it, stamps the last backup time and
 * posts status 2.
 */
package voicerecorder.audiorecorder.voice.service

import app.drive.task.ProgressUpdate
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.api.client.googleapis.media.MediaHttpUploader
import com.google.api.client.googleapis.media.MediaHttpUploader.UploadState
import com.google.api.client.googleapis.media.MediaHttpUploaderProgressListener
import com.google.api.client.http.InputStreamContent
import ge.RecordEntity
import ie.AppConfig
import ie.DateFormatter
import ie.DebugLog
import voicerecorder.audiorecorder.voice.App
import voicerecorder.audiorecorder.voice.room.AppDataBase
import java.io.File
import voicerecorder.audiorecorder.voice.drive.DriveWorker

/**
 * One listener is created per upload. name is only used in log lines, and file is what
 * cleanupUpload may delete.
 */
class DriveWorkerUploadListener(
    val name: String,
    val content: InputStreamContent,
    val entity: RecordEntity,
    val worker: DriveWorker,
    val file: File
) : MediaHttpUploaderProgressListener {
    override fun progressChanged(uploader: MediaHttpUploader) {
        when (uploader.uploadState) {
            UploadState.INITIATION_STARTED -> {
                DebugLog.log("DriveWorker --> $name prepare upload")
                DriveWorker.uploadContent = content
                DriveWorker.currentUpload = entity
                worker.postStatus(entity, 1)
            }
            UploadState.INITIATION_COMPLETE -> {
                DebugLog.log("DriveWorker --> $name start upload")
            }
            UploadState.MEDIA_IN_PROGRESS -> {
                DriveWorker.uploadProgress = uploader.progress
                // uploader.progress runs from 0.0 to 1.0, so 0.37 is posted as 37.
                App.mainHandler.post(ProgressUpdate(entity.id, (uploader.progress * 100).toInt()))
                DebugLog.log("DriveWorker --> $name upload " +
                        "progress: ${DriveWorker.uploadProgress}")
                worker.updateNotification()
            }
            UploadState.MEDIA_COMPLETE -> {
                DebugLog.log("DriveWorker --> $name upload complete!")
                worker.cleanupUpload(entity, file)
                // A sign-out during the upload reports failure and leaves the record not uploaded,
                // so a later run sends it again.
                if (GoogleSignIn.getLastSignedInAccount(worker.context) == null) {
                    worker.postStatus(entity, 3)
                } else {
                    // Setting uploaded on this entity also updates the same object held in
                    // allItems, which moves the auto pass past it.
                    entity.uploaded = true
                    AppDataBase.instance.getFirstDao().update(entity)
                    AppConfig.setLastBackupTime(DateFormatter.formatDate(System.currentTimeMillis()))
                    worker.postStatus(entity, 2)
                }
            }
            else -> {}
        }
    }
}
