/*
 * Contract for any object that takes LogEvent values through handleEvent.
 */
package app.logging;

public interface LogListener {
    void handleEvent(LogEvent event);
}
