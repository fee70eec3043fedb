// Stand-in for the wallet behind Google Play services Pay (play-services-pay), which can't be had
// here: it keeps each pass object it is given as a JSON file in the app's files/pay/passes. The
// app's manifest has to declare it, as the Pay library's own manifest would.
package com.google.android.gms.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * Saves the passes it was started with and finishes at once: RESULT_OK, or 2 with the reason in
 * "extra_api_error_message" when the passes are not a JSON object or can't be written.
 */
public class SavePassesActivity extends Activity {
    static final String EXTRA_PASSES = "passes";
    private static final int RESULT_SAVE_ERROR = 2;
    private static final String EXTRA_API_ERROR_MESSAGE = "extra_api_error_message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            String json = getIntent().getStringExtra(EXTRA_PASSES);
            JSONObject passes = new JSONObject(json != null ? json : "");
            File folder = new File(getFilesDir(), "pay/passes");
            if (!folder.isDirectory() && !folder.mkdirs()) {
                throw new IOException("Could not create " + folder);
            }
            File file = File.createTempFile("pass-", ".json", folder);
            try (OutputStream out = new FileOutputStream(file)) {
                out.write(passes.toString().getBytes(StandardCharsets.UTF_8));
            }
            setResult(RESULT_OK);
        } catch (JSONException | IOException e) {
            setResult(RESULT_SAVE_ERROR, new Intent().putExtra(EXTRA_API_ERROR_MESSAGE, e.getMessage()));
        }
        finish();
    }
}
