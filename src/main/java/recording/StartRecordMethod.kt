package recording

/** How RecordActivity starts recording; the ordinal travels in the intent. */
enum class StartRecordMethod { Inherit }
