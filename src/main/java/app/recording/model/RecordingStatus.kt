/*
 * Reports a recording status code, whether the take is discarded, and an optional audio.
 */
package app.recording.model

import app.audio.chunk.AudioEntity

data class RecordingStatus(val status: Int, val discard: Boolean, val audio: AudioEntity? = null)
