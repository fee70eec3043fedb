// Stand-in for Google Play services Pay (play-services-pay), which no registry here serves: saving
// passes opens SavePassesActivity, the stand-in's wallet, for a result.
package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

final class LocalWalletPayClient implements PayClient {
    private static final int STATUS_AVAILABLE = 0;
    private static final int STATUS_NOT_ELIGIBLE = 2;

    /**
     * The local wallet saves passes and nothing else.
     */
    @Override
    public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
        return Tasks.forResult(requestType == RequestType.SAVE_PASSES ? STATUS_AVAILABLE : STATUS_NOT_ELIGIBLE);
    }

    @Override
    public void savePasses(String json, Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, SavePassesActivity.class).putExtra(SavePassesActivity.EXTRA_PASSES, json), requestCode);
    }
}
