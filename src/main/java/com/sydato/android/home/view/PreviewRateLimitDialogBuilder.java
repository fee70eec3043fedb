package com.sydato.android.home.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;

/**
 * Builds the dialog shown when the server refuses a guide preview because too many were asked
 * for; the user can only wait and try again.
 */
public class PreviewRateLimitDialogBuilder {
    private AlertDialog dialog;

    public interface Listener {
        void onDismiss();
    }

    public PreviewRateLimitDialogBuilder(Context context) {
        this(context, null);
    }

    public PreviewRateLimitDialogBuilder(final Context context, @Nullable final Listener listener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(R.string.TOO_MANY_REQUESTS)
                .setPositiveButton(R.string.OK, (DialogInterface dialog, int which) -> {
                    dialog.dismiss();
                    if (listener != null) {
                        listener.onDismiss();
                    }
                })
                .setCancelable(false)
                .create();
    }

    public void show() {
        dialog.show();
    }
}
