/*
 * Start-recording action carrying one dialog option, read back as bit rate.
 */
package app.settings

import app.recording.model.DialogData

class SourceKey(val source: DialogData) : StartRecordingAction {
    val bitRate get() = source
}
