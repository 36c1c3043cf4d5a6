/*
 * Declares the listener callback that receives a pending request to handle.
 */
package requests;

public final class RequestDispatcher {
    public interface Listener {
        void handle(PendingRequest request);
    }
}
