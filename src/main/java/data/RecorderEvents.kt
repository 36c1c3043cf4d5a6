package data

// What RecorderService posts on the live bus for the record screen.

/** The elapsed time text. */
data class DurationEvent(val text: String)
