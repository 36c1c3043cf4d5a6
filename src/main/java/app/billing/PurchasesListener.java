package app.billing;

import java.util.List;

/** Receives the purchases a query returns (never any here: billing answers unpaid). */
public interface PurchasesListener {
    void onPurchases(com.android.billingclient.api.a_2 result, List list);
}
