/*
 * create builds an AlertDialog without showing it; the caller shows it. Each button hands the
 * dialog to the listener, which is called without a null check, so a listener must be given. As
 * with any AlertDialog button set on the builder, the dialog closes once the listener returns.
 */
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

    /**
     * Uses the unregister title and message.
     */
    public static AlertDialog create(Context context, final Listener listener) {
        return create(context, R.string.UNREGISTER_DIALOG_TITLE, R.string.UNREGISTER_DIALOG_MESSAGE, listener);
    }

    /** The Yes/No confirmation with the given title and message; UnwaitlistDialog shares it. */
    static AlertDialog create(Context context, int title, int message, final Listener listener) {
        // Yes goes to onPositive and No to onNegative; a cancel by back or a touch outside reaches
        // neither.
        return new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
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
