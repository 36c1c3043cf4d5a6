/*
 * Batch of recognition results, possibly null, with their recording start time.
 */
package app.recording.model

import app.audio.chunk.RecognizeEntity

data class RecognizeListInfo(val list: List<RecognizeEntity>?, val recordStartTime: Int)
