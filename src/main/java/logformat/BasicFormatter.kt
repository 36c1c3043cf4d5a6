package logformat

/** Formatter of the thread line of a log entry; [depth] is its detail level. */
class BasicFormatter(val depth: Int)
