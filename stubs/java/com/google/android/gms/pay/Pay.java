// Stand-in for Google Play services Pay (com.google.android.gms.pay.Pay, play-services-pay), which
// no registry here serves.
package com.google.android.gms.pay;

import android.content.Context;

public final class Pay {
    private Pay() {
    }

    public static PayClient getClient(Context context) {
        return new LocalWalletPayClient();
    }
}
