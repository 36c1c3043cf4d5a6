/*
 * Pairs one recognition result with the recording start time it belongs to.
 */
package app.recording.model

import app.audio.chunk.RecognizeEntity

data class RecognizeInfo(
    val entity: RecognizeEntity,
    val recordStartTime: Int,
)
