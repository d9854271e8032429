// Stand-in for Play Billing's details of one SKU in the store's catalog (see BillingClient).
package com.android.billingclient.api;

public final class SkuDetails {
    private final String mSku;
    private final String mPrice;

    SkuDetails(String sku, String price) {
        mSku = sku;
        mPrice = price;
    }

    public String getSku() {
        return mSku;
    }

    /**
     * The catalog.txt text as written.
     */
    public String getPrice() {
        return mPrice;
    }
}
