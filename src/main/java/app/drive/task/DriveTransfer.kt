package app.drive.task

import com.google.api.services.drive.model.File

class DriveTransfer(
    val file: File,
    status: DownloadState,
    var offset: Long
) {
    private var status: DownloadState = status
    var started: Boolean = false
    var finished: Boolean = false

    fun setStatus(status: DownloadState) {
        this.status = status
    }
}
