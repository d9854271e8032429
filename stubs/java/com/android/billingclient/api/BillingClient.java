// Stand-in for Google Play Billing's client: the store played plainly, no network. Its catalog is
// catalog.txt beside it (a SKU and its price string a line). The purchase screen answers unpaid
// (USER_CANCELED) unless a test has called payNextPurchaseForTest(): then the next launched SKU is bought.
// Every answer comes on the main looper after the call has returned.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class BillingClient {
    public @interface BillingResponseCode {
        /**
         * Only OK and USER_CANCELED exist here; the library defines further codes, such as ERROR
         * and ITEM_ALREADY_OWNED.
         */
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public @interface SkuType {
        String INAPP = "inapp";
    }

    private static boolean sPayNextPurchase = false;

    private final PurchasesUpdatedListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private BillingClient(PurchasesUpdatedListener listener) {
        mListener = listener;
    }

    /**
     * The context is ignored here; the library binds to the Play Store service with it.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    // Only a test may call this: the next purchase screen pays.
    public static void payNextPurchaseForTest() {
        sPayNextPurchase = true;
    }

    /**
     * Always connects with OK and never calls onBillingServiceDisconnected, where the library can
     * fail or lose the service.
     */
    public void startConnection(BillingClientStateListener listener) {
        mHandler.post(() -> listener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        Map<String, String> catalog = readCatalog();
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            if (catalog.containsKey(sku)) {
                details.add(new SkuDetails(sku, catalog.get(sku)));
            }
        }
        mHandler.post(() -> listener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * Always answers with no purchases; the library returns the user's owned purchases.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        mHandler.post(() -> listener.onQueryPurchasesResponse(
                new BillingResult(BillingResponseCode.OK), new ArrayList<>()));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final boolean paid = sPayNextPurchase;
        sPayNextPurchase = false;
        final String sku = params.getSkuDetails().getSku();
        mHandler.post(() -> {
            if (paid) {
                Purchase purchase = new Purchase(sku, UUID.randomUUID().toString(), Purchase.PurchaseState.PURCHASED);
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK),
                        Collections.singletonList(purchase));
            } else {
                mListener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    /**
     * Answers OK for any token, even one never bought.
     */
    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        mHandler.post(() -> listener.onConsumeResponse(
                new BillingResult(BillingResponseCode.OK), params.getPurchaseToken()));
    }

    private static Map<String, String> readCatalog() {
        Map<String, String> catalog = new HashMap<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                BillingClient.class.getResourceAsStream("catalog.txt"), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String[] fields = line.trim().split("\\s+", 2);
                if (fields.length == 2) {
                    catalog.put(fields[0], fields[1]);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("store catalog unreadable", e);
        }
        return catalog;
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(mListener);
        }
    }
}
