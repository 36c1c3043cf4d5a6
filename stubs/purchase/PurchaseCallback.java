// Stand-in for Play Billing internals: the callback a purchase task gets once the billing client is set up.
package purchase;

public interface PurchaseCallback {
    void onError(String errorMessage);

    void onClientReady(billingcore.BillingFeatureClient billingClient);
}
