// Stand-in for Play Billing's result: a response code (see BillingClient).
package com.android.billingclient.api;

/**
 * Holds no debug message, unlike the library's result.
 */
public final class BillingResult {
    private final int mResponseCode;

    BillingResult(int responseCode) {
        mResponseCode = responseCode;
    }

    public int getResponseCode() {
        return mResponseCode;
    }
}
