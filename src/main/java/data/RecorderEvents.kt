package data

import model.TranscriptSegment

// What RecorderService posts on the live bus for the record screen.

/** A new transcript segment and the index of the transcript it belongs to. */
data class SegmentEvent(val segment: TranscriptSegment, val index: Int)

/** The whole transcript so far. */
data class SegmentsEvent(val index: Int, val segments: List<TranscriptSegment>?)

/** The elapsed time text. */
data class DurationEvent(val text: String)
