package data

import model.TranscriptSegment

// What RecorderService posts on the live bus for the record screen.

/** The service state (0 recording, 1 stopped, 2 paused) and whether the recording was discarded. */
data class StatusEvent(val status: Int, val discard: Boolean)

/** A new transcript segment and the index of the transcript it belongs to. */
data class SegmentEvent(val segment: TranscriptSegment, val index: Int)

/** The whole transcript so far. */
data class SegmentsEvent(val index: Int, val segments: List<TranscriptSegment>?)

/** The elapsed time text. */
data class DurationEvent(val text: String)
