// Stand-in for Google Play services Pay (com.google.android.gms.pay.PayClient,
// play-services-pay), which no registry here serves.
package com.google.android.gms.pay;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

/**
 * Saves passes to the wallet.
 */
public interface PayClient {
    /**
     * The kinds of request whose availability can be asked.
     */
    interface RequestType {
        int SAVE_PASSES = 0;
    }

    /**
     * 0 when the request type can be served, 2 when it cannot.
     */
    Task<Integer> getPayApiAvailabilityStatus(int requestType);

    /**
     * Saves the passes of a JSON pass object; the result comes to the activity's onActivityResult
     * with the request code: RESULT_OK, or 2 with the reason in "extra_api_error_message".
     */
    void savePasses(String json, Activity activity, int requestCode);
}
