package ce

/** A recording's upload status as DriveWorker posts it (the upload info its observers read). */
typealias UploadStatusEvent = app.recording.model.UploadInfo
