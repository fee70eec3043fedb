/*
 * Builds, once in the constructor, an alert with a title, a message and a single acknowledging
 * button, and tells an optional listener when it closes; show() displays that same prebuilt
 * dialog.
 */
package com.sydato.android.home.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;

public class IdentityScanOutsideGuideDialogBuilder {
    private AlertDialog dialog;

    public IdentityScanOutsideGuideDialogBuilder(Context context, @Nullable Listener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.ACTION_REQUIRED)
                .setMessage(R.string.IDENTITY_BADGE_OUTSIDE_GUIDE_DIALOG_MESSAGE)
                .setPositiveButton(R.string.GOT_IT, (dialog, which) -> {
                    dialog.dismiss();
                    if(listener != null) listener.onDialogClosed();
                })
                .setOnDismissListener(dialog -> {
                    // Fires on any dismissal, including a back press, so the listener also hears
                    // of closes that don't go through the button.
                    if(listener != null) listener.onDialogClosed();
                })
                .create();
    }

    public void show() {
        dialog.show();
    }

    public interface Listener {
        void onDialogClosed();
    }
}
