// Stand-in for Play Billing: product details (never returned by the stand-ins).
package com.android.billingclient.api;

public class ProductDetails {
    public String getProductId() { return null; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return null; }

    public static class OneTimePurchaseOfferDetails {
        public long getPriceAmountMicros() { return 0; }
    }
}
