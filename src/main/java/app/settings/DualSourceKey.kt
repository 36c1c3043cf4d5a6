/*
 * Start-recording action carrying two dialog options, read back as sample rate and bit rate.
 */
package app.settings

import app.recording.model.DialogData

class DualSourceKey(val firstSource: DialogData, val secondSource: DialogData) : StartRecordingAction {
    val sampleRate get() = firstSource
    val bitRate get() = secondSource
}
