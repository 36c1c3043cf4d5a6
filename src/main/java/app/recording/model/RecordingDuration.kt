/*
 * Wraps a recording duration that is already formatted as text.
 */
package app.recording.model

data class RecordingDuration(val duration: String)
