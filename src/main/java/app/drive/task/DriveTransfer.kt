/*
 * Tracks one Drive file being transferred, with its status, offset and started, finished and
 * selected flags, plus read-only aliases for them. changeState and setStatus both just replace the
 * status.
 */
package app.drive.task

import com.google.api.services.drive.model.File

class DriveTransfer(
    @JvmField val file: File,
    status: DownloadState,
    var offset: Long
) {
    @JvmField var status: DownloadState = status
    var started: Boolean = false
    var finished: Boolean = false
    var selected = false
    val isSelected get() = selected
    val record get() = file
    val state get() = status
    val isDone get() = finished

    fun changeState(state: DownloadState) = setStatus(state)

    fun setStatus(status: DownloadState) {
        this.status = status
    }
}
