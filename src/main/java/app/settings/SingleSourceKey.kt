/*
 * Start-recording action carrying one dialog option, read back as channels.
 */
package app.settings

import app.recording.model.DialogData

class SingleSourceKey(val source: DialogData) : StartRecordingAction {
    val channels get() = source
}
