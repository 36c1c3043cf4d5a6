package model

/** A piece of live transcript: its text and where it lies in the recording (ms). */
data class TranscriptSegment(val text: String, val start: Long, val end: Long)
