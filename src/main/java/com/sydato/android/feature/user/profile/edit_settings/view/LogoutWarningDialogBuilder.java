/*
 * Builds the warning dialog shown before logging out. The constructor assembles an AlertDialog
 * with a title, a message chosen by getMessage, and log-out and cancel buttons wired to the
 * caller's listeners. show then displays it.
 */
package com.sydato.android.feature.user.profile.edit_settings.view;

import android.content.Context;
import android.content.DialogInterface;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.util.GlobalsUtil;

public class LogoutWarningDialogBuilder {

    /**
     * The dialog is created once in the constructor, so each show call displays the same dialog
     * instance.
     */
    private AlertDialog dialog;

    public LogoutWarningDialogBuilder(Context context,
                                      DialogInterface.OnClickListener listenerPositive,
                                      DialogInterface.OnClickListener listenerNegative) {

        dialog = new AlertDialog.Builder(context)
                .setTitle(R.string.INVITE_ONLY_GUIDE_LOGOUT_WARNING_DIALOG_TITLE)
                .setMessage(getMessage(context))
                .setPositiveButton(R.string.LOG_OUT, listenerPositive)
                .setNegativeButton(R.string.CANCEL, listenerNegative)
                .create();
    }

    @StringRes
    private int getMessage(Context context) {
        if (Build.isStandalone(context)) {
            return R.string.INVITE_ONLY_APP_LOGOUT_WARNING_DIALOG_MESSAGE;
        }

        if (GlobalsUtil.GUIDE != null) {
            return R.string.INVITE_ONLY_GUIDE_LOGOUT_WARNING_DIALOG_MESSAGE;
        }

        return R.string.INVITE_ONLY_GUIDE_LOGOUT_WARNING_DIALOG_MESSAGE_OUTSIDE_GUIDES;
    }

    public void show() {
        dialog.show();
    }
}
