// Stand-in for Google Play services Pay and the wallet behind it (play-services-pay), which can't be
// had here: the wallet is a folder of the app, files/pay/passes, that keeps each saved pass object
// as a JSON file.
package com.google.android.gms.pay;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

final class LocalWalletPayClient implements PayClient {
    private static final int STATUS_AVAILABLE = 0;
    private static final int STATUS_NOT_ELIGIBLE = 2;
    private static final int RESULT_SAVE_ERROR = 2;
    private static final String EXTRA_API_ERROR_MESSAGE = "extra_api_error_message";

    private final Context context;

    LocalWalletPayClient(Context context) {
        this.context = context;
    }

    /**
     * The local wallet saves passes and nothing else.
     */
    @Override
    public Task<Integer> getPayApiAvailabilityStatus(int requestType) {
        return Tasks.forResult(requestType == RequestType.SAVE_PASSES ? STATUS_AVAILABLE : STATUS_NOT_ELIGIBLE);
    }

    @Override
    public void savePasses(String json, Activity activity, int requestCode) {
        Intent data = new Intent();
        int resultCode;
        try {
            JSONObject passes = new JSONObject(json);
            File folder = new File(context.getFilesDir(), "pay/passes");
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Could not create " + folder);
            }
            File file = File.createTempFile("pass-", ".json", folder);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(passes.toString().getBytes(StandardCharsets.UTF_8));
            }
            resultCode = Activity.RESULT_OK;
        } catch (JSONException | IOException e) {
            resultCode = RESULT_SAVE_ERROR;
            data.putExtra(EXTRA_API_ERROR_MESSAGE, e.getMessage());
        }
        try {
            activity.createPendingResult(requestCode, data, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
                    .send(activity, resultCode, data);
        } catch (PendingIntent.CanceledException e) {
            // The activity is gone, so nobody waits for the result.
        }
    }
}
