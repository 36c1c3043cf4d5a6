/*
 * Start-recording action carrying one dialog option, read back as sample rate.
 */
package app.settings

import app.recording.model.DialogData

class SourceKeyAlt(val source: DialogData) : StartRecordingAction {
    val sampleRate get() = source
}
