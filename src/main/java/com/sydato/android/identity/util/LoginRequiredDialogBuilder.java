/*
 * Builds a prebuilt login prompt with log-in and cancel buttons. Log-in opens SignUpForkActivity,
 * and an optional listener hears whenever the dialog closes; callers call show() to display it.
 */
package com.sydato.android.identity.util;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.android.registration.SignUpForkActivity;

public class LoginRequiredDialogBuilder {
    private AlertDialog dialog;

    public LoginRequiredDialogBuilder(Context context) {
        // Without a listener, closing only dismisses the dialog.
        this(context, null);
    }

    public LoginRequiredDialogBuilder(Context context, @Nullable Listener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.LOGIN_REQUIRED)
                .setMessage(R.string.IDENTITY_BADGE_LOGIN_REQUIRED_DIALOG_MESSAGE)
                .setPositiveButton(R.string.LOG_IN, (dialog, which) -> {
                    dialog.dismiss();
                    // Started with the context passed to the constructor, the same one the dialog
                    // was built from.
                    SignUpForkActivity.start(context);
                    if(listener != null) listener.onDialogClosed();
                })
                .setNegativeButton(R.string.CANCEL, (dialog, which) -> {
                    dialog.dismiss();
                    if(listener != null) listener.onDialogClosed();
                })
                .setOnDismissListener(dialog -> {
                    // Covers closes that skip both buttons, such as a back press.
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
