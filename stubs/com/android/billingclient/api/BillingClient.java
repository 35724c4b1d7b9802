// Stand-in for the Play Billing Library 1.x client, whose store can't be had here. It answers
// unpaid: the connection sets up OK, no purchases are owned, SKU details come only for the
// products it holds (none), and a purchase flow ends with USER_CANCELED and no purchase. Only
// code in this package (tests) can fill the package-private state below.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    public static final class BillingResponse {
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
    }

    static final List<Purchase> ownedPurchases = new ArrayList<>();
    static final List<SkuDetails> products = new ArrayList<>();
    static boolean nextFlowBuys = false;

    private final PurchasesUpdatedListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    /**
     * Sets up at once, calling onBillingSetupFinished(OK) before returning, where the library
     * binds to the Play Store service and reports later.
     */
    public void startConnection(BillingClientStateListener listener) {
        ready = true;
        listener.onBillingSetupFinished(BillingResponse.OK);
    }

    public void endConnection() {
        ready = false;
    }

    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getType().equals(skuType)) purchases.add(purchase);
        }
        return new Purchase.PurchasesResult(BillingResponse.OK, purchases);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener listener) {
        List<SkuDetails> details = new ArrayList<>();
        for (SkuDetails product : products) {
            if (product.getType().equals(params.getSkuType()) && params.getSkusList().contains(product.getSku())) {
                details.add(product);
            }
        }
        handler.post(() -> listener.onSkuDetailsResponse(BillingResponse.OK, details));
    }

    public int launchBillingFlow(Activity activity, BillingFlowParams params) {
        final boolean buys = nextFlowBuys;
        nextFlowBuys = false;
        handler.post(() -> {
            if (buys) {
                Purchase purchase = new Purchase(params.getSku(), params.getSkuType());
                ownedPurchases.add(purchase);
                listener.onPurchasesUpdated(BillingResponse.OK, Collections.singletonList(purchase));
            } else {
                listener.onPurchasesUpdated(BillingResponse.USER_CANCELED, null);
            }
        });
        return BillingResponse.OK;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Builds even with no listener set; the library's build throws IllegalArgumentException
         * then.
         */
        public BillingClient build() {
            return new BillingClient(listener);
        }
    }
}
