/*
 * Callback told when billing setup fails, with a message string.
 */
package billing;

public interface BillingActionCallback {
    void onInitFailed(String message);
}
