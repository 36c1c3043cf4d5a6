/*
 * A request carrying a cancel flag and the dispatcher listener that handles it.
 */
package requests;

public class PendingRequest {
    public boolean cancelled;
    public RequestDispatcher.Listener dispatcher;
}
