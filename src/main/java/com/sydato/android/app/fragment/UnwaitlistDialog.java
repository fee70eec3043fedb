package com.sydato.android.app.fragment;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;

/**
 * Asks the user to confirm removing a session from My Schedule, which gives up its waitlist place.
 */
public class UnwaitlistDialog {

    public interface Listener extends UnregisterDialog.Listener {
    }

    public static AlertDialog create(Context context, final Listener listener) {
        return UnregisterDialog.create(context, R.string.UNWAITLIST_DIALOG_TITLE, R.string.UNWAITLIST_DIALOG_MESSAGE, listener);
    }
}
