// Stand-in for Google Play Billing (com.android.billingclient:billing), which no registry here
// serves.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;

/**
 * One purchase of the user: the product bought and the token that proves it.
 */
public class Purchase {
    private final String sku;
    private final String purchaseToken;

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    Purchase(String sku, String purchaseToken) {
        this.sku = sku;
        this.purchaseToken = purchaseToken;
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(Collections.singletonList(sku));
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    /**
     * The store records only completed purchases.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }
}
