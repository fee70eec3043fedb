/*
 * Builds, at construction time, a dialog telling the user that the app must be updated, and shows
 * it on demand. The update button dismisses the dialog, notifies the optional listener, then opens
 * the app's store page through a market URI; cancel only dismisses and notifies.
 */
package com.sydato.android.home.view;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;

public class AppUpdateRequiredDialogBuilder {
    private AlertDialog dialog;

    public interface Listener {
        void onDismiss();
    }

    public AppUpdateRequiredDialogBuilder(Context context) {
        // The listener is optional; both button handlers check it for null.
        this(context, null);
    }

    public AppUpdateRequiredDialogBuilder(final Context context, @Nullable final Listener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.UPDATE_REQUIRED)
                .setMessage(context.getString(R.string.NEED_UPDATE, context.getString(R.string.application_name)))
                .setPositiveButton(R.string.UPDATE, (DialogInterface dialog, int which) -> {
                    // onDismiss fires only from the two buttons, and before the store is opened;
                    // closing the dialog any other way does not call it.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDismiss();
                    }

                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // The package name comes from the running context, so the link follows the
                        // installed package id.
                        intent.setData(Uri.parse("market://details?id=" + context.getPackageName()));
                        context.startActivity(intent);
                    } catch (ActivityNotFoundException anfe) {
                        Toast.makeText(context, R.string.UNKNOWN_ERROR, Toast.LENGTH_LONG).show();
                    }
                })
                .setNegativeButton(R.string.CANCEL, (dialog, which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDismiss();
                    }
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

}
