/*
 * Builds an alert dialog that explains why a permission is needed, with a cancel button that only
 * dismisses and a positive button whose label and action depend on showSettingsButton. The dialog
 * is created once in the constructor and kept in a field, so show can be called later; the
 * positive button dismisses first and then calls exactly one of the two listeners.
 */
package com.sydato.survey.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.sydato.survey.R;

public class PermissionRationaleDialogBuilder {

    /**
     * Created in the constructor and never replaced, so every show call displays the same dialog
     * instance.
     */
    private AlertDialog dialog;

    public interface PermissionSettingsListener {
        void onOpenPermissionSettings();
    }

    public interface PermissionRequestListener {
        void onRequestPermission();
    }

    public PermissionRationaleDialogBuilder(Context context, String description, boolean showSettingsButton,
                                            PermissionSettingsListener permissionSettingsListener,
                                            PermissionRequestListener permissionRequestListener) {
        dialog = new AlertDialog.Builder(context)
                .setMessage(description)
                .setPositiveButton(showSettingsButton ? R.string.SETTINGS : R.string.OK, (dialogInterface, i) -> {
                    dialogInterface.dismiss();
                    // Only the listener matching showSettingsButton is invoked, so the other one
                    // is never dereferenced and may be passed as null.
                    if (showSettingsButton) {
                        permissionSettingsListener.onOpenPermissionSettings();
                    } else {
                        permissionRequestListener.onRequestPermission();
                    }
                })
                .setNegativeButton(R.string.CANCEL, (dialogInterface, i) -> dialogInterface.dismiss())
                .create();
    }

    public void show() {
        dialog.show();
    }
}
