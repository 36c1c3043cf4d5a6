/*
 * A marker interface with no members.
 */
package app.recorder;

public interface RecorderLifecycle {
}
