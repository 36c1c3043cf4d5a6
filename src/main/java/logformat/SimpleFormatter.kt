package logformat

/** Formatter of the stack-trace lines of a log entry; [depth] is the number of frames kept. */
class SimpleFormatter(val depth: Int)
