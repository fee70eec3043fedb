/*
 * Builds a login dialog over a username and password layout and reports the outcome through a
 * Listener, either the typed credentials or a cancellation. The positive button only dismisses,
 * and the dismiss listener then reads both fields and calls onSubmit. A cancel, from the negative
 * button or any other cancel, runs the cancel listener, which sets a shared flag so that the
 * dismissal that follows does not also submit.
 */
package com.sydato.android.app.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;

import com.sydato.android.R;

public class SSOAuthDialogCreator {
    public static AlertDialog create(
        Context context,
        @NonNull SSOAuthDialogCreator.Listener listener
    ) {
        // The layout is inflated with no parent, and the dialog adopts it through setView below.
        View theView = LayoutInflater.from(context).inflate(R.layout.dialog_http_auth, null, false);
        final AppCompatEditText username = theView.findViewById(R.id.username);
        final AppCompatEditText password = theView.findViewById(R.id.password);
        // A one-element array, so the anonymous listeners can change a value held by this final
        // local; it is shared by the cancel and dismiss listeners of this one dialog.
        final boolean[] cancelled = {false};
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
            .setPositiveButton(R.string.LOG_IN, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Submitting happens in the dismiss listener, not here, so both fields are
                    // read once the dialog closes.
                    dialog.dismiss();
                }
            })
            .setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.cancel();
                }
            })
            .setTitle(R.string.LOG_IN)
            .setView(theView).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Runs on every dismissal, including after a cancel, but submits only when the
                    // dialog was not cancelled; it also fires with empty strings if nothing was typed.
                    if (cancelled[0]) {
                        return;
                    }
                    listener.onSubmit(username.getText().toString(), password.getText().toString());
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // Set before onCancel is reported, so the dismiss listener skips onSubmit.
                    cancelled[0] = true;
                    listener.onCancel();
                }
            });

        return builder.create();
    }

    /**
     * Exactly one of the two methods is meant to fire per dialog, picked by whether the dialog was
     * cancelled.
     */
    public interface Listener {
        void onSubmit(String username, String password);
        void onCancel();
    }
}
