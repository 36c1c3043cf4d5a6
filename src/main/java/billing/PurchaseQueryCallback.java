/*
 * Receives a purchase query's outcome: the Play Billing purchases found, a query failure, or a
 * setup failure.
 */
package billing;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;

public interface PurchaseQueryCallback {
    void onQuerySuccess(ArrayList<Purchase> purchases);

    void onQueryFailed(String message);

    void onInitFailed(String message);
}
