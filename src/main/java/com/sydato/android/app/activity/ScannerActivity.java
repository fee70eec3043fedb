/*
 * Scans barcodes on top of CaptureActivity and acts on each decoded result. On creation it
 * finishes with a toast when the device has no camera or the Camera API lacks
 * setDisplayOrientation, and it can swap the beep for a sound file named in the intent extras. A
 * decoded URI is opened at once through UriLauncher. Any other result type is shown in a dialog
 * whose items are the result handler's actions plus a trailing cancel item. Opening the URI or
 * choosing any dialog item ends in scanComplete, which closes the activity.
 */
package com.sydato.android.app.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.zxing.Result;
import com.sydato.android.R;
import com.sydato.android.controller.scanner.CaptureActivity;
import com.sydato.android.controller.scanner.result.ResultHandler;
import com.sydato.util.ApiLevel;
import com.sydato.util.router.UriLauncher;

import java.lang.reflect.Method;

import com.google.zxing.client.result.ParsedResultType;

public class ScannerActivity extends CaptureActivity {
    private String soundPath;

    /**
     * ORs together up to three feature checks, so one reported camera of any kind is enough. The
     * front camera and the "any" camera are queried only when the ApiLevel check passes for their
     * API levels.
     */
    private boolean hasCamera() {
        boolean hasCamera = false;
        PackageManager packageManager = getPackageManager();

        hasCamera |= packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA);
        if (ApiLevel.aboveEq(Build.VERSION_CODES.GINGERBREAD))
            hasCamera |= packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_FRONT);
        if (ApiLevel.aboveEq(Build.VERSION_CODES.JELLY_BEAN_MR1))
            hasCamera |= packageManager.hasSystemFeature("android.hardware.camera.any");

        return hasCamera;
    }

    /**
     * Either check can set the message, and the version check runs after the camera check, so the
     * version message wins when both fail.
     */
    void exitIfScannerUnavailable() {
        PackageManager packageManager = getPackageManager();

        String errorMessage = null;
        if (!hasCamera()) {
            errorMessage = getString(R.string.CAMERA_REQUITED_FOR_SCANNER);
        }
        
        Method m;
        try {
            // Only the lookup matters: a missing method marks the platform as too old for the
            // scanner, and the Method found is not used.
            m = Camera.class.getMethod("setDisplayOrientation", int.class);
        } catch (NoSuchMethodException e) {
            errorMessage = getString(R.string.LOW_VERSION_FOR_SCANNER);
        }

        if (errorMessage != null) {
            Toast.makeText(getApplicationContext(), errorMessage, Toast.LENGTH_LONG).show();
            // finish() does not stop onCreate, so the rest of onCreate still runs after this
            // returns.
            finish();
        }
    }

    @Override
    protected void handleDecodeInternally(Result rawResult, final ResultHandler resultHandler, Bitmap barcode) {
        Log.d("CaptureActivity", "Got a capture result: " + rawResult);
        beepManager.playBeepSoundAndVibrate();

        // For URIs, launch them directly
        if (resultHandler.getType() == ParsedResultType.URI) {
            UriLauncher.launch(rawResult.getText(), this);
            scanComplete();
            return;
        }

        // URI results return above, so only other results reach the dialog.
        int buttonCount = resultHandler.getButtonCount();
        // Example: with 2 handler actions, cancelIndex is 3, the array holds 3 labels, the actions
        // fill slots 0 and 1, and cancel takes slot 2.
        int cancelIndex = buttonCount + 1;
        String[] buttons = new String[cancelIndex];

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(resultHandler.getDisplayTitle());

        for (int i = 0; i < resultHandler.getButtonCount(); i++) {
            int buttonStringId = resultHandler.getButtonText(i);
            buttons[i] = getString(buttonStringId);
        }
        buttons[cancelIndex - 1] = getString(R.string.CANCEL);

        builder.setItems(buttons, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // The tapped position matches the buttons array, so the last slot cancels and
                // every lower position is passed to the handler as its action index. Dismissing
                // the dialog without tapping an item does not reach this listener.
                if (i == cancelIndex - 1) {
                    dialogInterface.cancel();
                } else {
                    resultHandler.handleButtonPress(i);
                }
                // Runs after either branch, so cancelling a non-URI result also finishes the
                // activity.
                scanComplete();
            }
        });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        exitIfScannerUnavailable();

        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            bundle = new Bundle();
        }

        // The file name is resolved to a path through the guide bundle and handed to the beep
        // manager. Without a "soundFile" extra the beep manager is left as the superclass set it
        // up.
        String soundFilename = bundle.getString("soundFile");
        if (soundFilename != null) {
            soundPath = getGuideBundle().getFilePath(soundFilename);
            beepManager.setBeepSound(soundPath, this);
        }
    }

    void scanComplete() {
        finish();
    }
}
