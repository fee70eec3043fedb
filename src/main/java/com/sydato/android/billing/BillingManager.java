package com.sydato.android.billing;

import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.sydato.persistence.BillingPing;
import com.sydato.persistence.BillingPingDao;
import com.sydato.persistence.GuidebookDatabase;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the user's Google Play purchases of guides and records a BillingPing, with the product id
 * and purchase token, each time a purchased guide's session starts. A guide without a purchase
 * gets no ping.
 */
public class BillingManager implements PurchasesUpdatedListener {

    private final BillingClient billingClient;
    private final BillingPingDao billingPingDao;

    /**
     * Purchase token by product id. Filled on the main thread and read from the session thread, so
     * it is a concurrent map.
     */
    private final Map<String, String> purchaseTokens = new ConcurrentHashMap<>();

    public BillingManager(Context context) {
        billingClient = BillingClient.newBuilder(context)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        billingPingDao = new GuidebookDatabase(context).newAppSession().getBillingPingDao();
    }

    /**
     * Connects to Google Play and loads the purchases the user already owns. A lost connection is
     * not retried; the next app start connects again.
     */
    public void onAppStart() {
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    billingClient.queryPurchasesAsync(BillingClient.SkuType.INAPP, BillingManager.this::onPurchasesUpdated);
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
    }

    /**
     * The space is not part of a ping.
     */
    public void onSessionStart(String productIdentifier, String spaceUid) {
        String purchaseToken = purchaseTokens.get(productIdentifier);
        if (purchaseToken != null) {
            billingPingDao.insert(new BillingPing(null, productIdentifier, purchaseToken, System.currentTimeMillis()));
        }
    }

    /**
     * Only completed purchases count; pending ones are left until they complete.
     */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            return;
        }
        for (Purchase purchase : purchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                for (String productId : purchase.getSkus()) {
                    purchaseTokens.put(productId, purchase.getPurchaseToken());
                }
            }
        }
    }
}
