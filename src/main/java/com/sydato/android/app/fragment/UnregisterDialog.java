package com.sydato.android.app.fragment;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;

/**
 * Asks the user to confirm removing a session from My Schedule, which gives up its registration.
 */
public class UnregisterDialog {

    public interface Listener {
        void onPositive(DialogInterface dialog);

        void onNegative(DialogInterface dialog);
    }

    public static AlertDialog create(Context context, final Listener listener) {
        return new AlertDialog.Builder(context)
                .setTitle(R.string.UNREGISTER_DIALOG_TITLE)
                .setMessage(R.string.UNREGISTER_DIALOG_MESSAGE)
                .setPositiveButton(R.string.YES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onPositive(dialog);
                    }
                })
                .setNegativeButton(R.string.NO, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onNegative(dialog);
                    }
                })
                .create();
    }
}
