// Stand-in for Play Billing: product details (never returned by the stand-ins).
package com.android.billingclient.api;

public class ProductDetails {
    /**
     * This gives null, unlike Play Billing, which always returns the product's id.
     */
    public String getProductId() { return null; }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() { return null; }

    public java.util.List<SubscriptionOfferDetails> getSubscriptionOfferDetails() { return null; }

    public static class SubscriptionOfferDetails {
        public java.util.List<String> getOfferTags() { return java.util.Collections.emptyList(); }

        /**
         * This is empty here, unlike the real offer token used to buy it.
         */
        public String getOfferToken() { return ""; }

        public String getBasePlanId() { return ""; }

        public PricingPhases getPricingPhases() { return new PricingPhases(); }
    }

    public static class PricingPhases {
        public java.util.List<PricingPhase> getPricingPhaseList() { return java.util.Collections.emptyList(); }
    }

    public static class PricingPhase {
        public long getPriceAmountMicros() { return 0; }

        public String getPriceCurrencyCode() { return ""; }

        public String getFormattedPrice() { return ""; }
    }

    public static class OneTimePurchaseOfferDetails {
        public long getPriceAmountMicros() { return 0; }

        public String getFormattedPrice() { return ""; }
    }
}
