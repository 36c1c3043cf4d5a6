package app.logging;

/** An analytics event handed to a LogListener. */
public final class LogEvent {
}
