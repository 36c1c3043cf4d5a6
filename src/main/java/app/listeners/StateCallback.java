/*
 * Receives integer state changes; callers decide what each value means.
 */
package app.listeners;

public interface StateCallback {
    void onStateChanged(int state);
}
