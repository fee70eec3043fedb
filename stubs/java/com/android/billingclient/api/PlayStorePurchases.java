// Stand-in for the Google Play Store's record of the user's purchases, behind the Play Billing
// stand-in: it starts empty, so every product is unpaid. Only a test's own call to recordPurchase
// changes that; nothing in the app calls it.
package com.android.billingclient.api;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayStorePurchases {
    private static final List<Purchase> purchases = new ArrayList<>();
    private static final List<PurchasesUpdatedListener> connected = new ArrayList<>();

    private PlayStorePurchases() {
    }

    /**
     * For tests: records that the user bought the product, as a purchase made outside the app
     * would. Connected clients hear of it through their PurchasesUpdatedListener on the main
     * thread.
     */
    public static void recordPurchase(String productId, String purchaseToken) {
        final Purchase purchase = new Purchase(productId, purchaseToken);
        final List<PurchasesUpdatedListener> listeners;
        synchronized (purchases) {
            purchases.add(purchase);
            listeners = new ArrayList<>(connected);
        }
        Handler mainHandler = new Handler(Looper.getMainLooper());
        for (final PurchasesUpdatedListener listener : listeners) {
            mainHandler.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingClient.BillingResponseCode.OK),
                    Collections.singletonList(purchase)));
        }
    }

    static void connect(PurchasesUpdatedListener listener) {
        synchronized (purchases) {
            if (!connected.contains(listener)) {
                connected.add(listener);
            }
        }
    }

    /**
     * In-app purchases are the only kind the store records.
     */
    static List<Purchase> purchases(String skuType) {
        synchronized (purchases) {
            return BillingClient.SkuType.INAPP.equals(skuType) ? new ArrayList<>(purchases) : new ArrayList<>();
        }
    }
}
