/*
 * Alert dialog fragment offering Try again or Cancel after a media download error, passing the
 * choice to an ActionClickListener. show() is synchronized and checks fragmentAdded along with the
 * tag lookup and isAdded(), so several failing downloads calling it close together add the dialog
 * once. dismiss(), onDismiss() and a non-retained onDestroyView clear the flag so it can show
 * again. The instance is retained across configuration changes.
 */
package com.sydato.android.app.activity.tour.media;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.crashlogger.CrashLogger;

public class RetryDownloadMediaDialogFragment extends DialogFragment {

    public static final String FRAGMENT_TAG = "FRAGMENT_RETRY_DOWNLOAD_MEDIA_DIALOG";

    private Dialog retryDialog;

    private ActionClickListener actionClickListener;

    /**
     * Covers the gap after show(fm, tag) before the transaction commits, when findFragmentByTag
     * and isAdded() do not yet see the fragment.
     */
    private boolean fragmentAdded = false;

    private Dialog createRetryDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.GuidebookTheme_Dialog);
        builder.setMessage(getString(R.string.TOUR_MEDIA_DOWNLOAD_ERROR));
        // The button click also dismisses the dialog, which resets fragmentAdded through
        // onDismiss.
        builder.setPositiveButton(getString(R.string.TRY_AGAIN), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (actionClickListener != null) {
                    actionClickListener.onPositive();
                }
            }
        });

        builder.setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                if (actionClickListener != null) {
                    actionClickListener.onNegative();
                }
            }
        });

        return builder.create();
    }

    public static RetryDownloadMediaDialogFragment newInstance() {
        RetryDownloadMediaDialogFragment fragment = new RetryDownloadMediaDialogFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void dismiss() {
        fragmentAdded = false;
        super.dismiss();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Closing via a button or back also allows showing again.
        fragmentAdded = false;
        super.onDismiss(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        retryDialog = createRetryDialog();
        return retryDialog;
    }

    @Override
    public void onDestroyView() {
        // onCreate always retains, so the flag is reset here only when there is no dialog.
        if (getDialog() != null && getRetainInstance()) {
            // retained instance: clear the dismiss message so tearing down the view doesn't send it
            getDialog().setDismissMessage(null);
        } else {
            fragmentAdded = false;
        }
        super.onDestroyView();
    }

    public void setActionClickListener(RetryDownloadMediaDialogFragment.ActionClickListener listener) {
        actionClickListener = listener;
    }

    public synchronized void show(Activity context) {
        FragmentManager fm = context.getFragmentManager();
        if (fm.findFragmentByTag(FRAGMENT_TAG) == null) {
            try {
                if (!fragmentAdded && !isAdded()) {
                    // Set before showing: each failed file reports from its own download thread.
                    fragmentAdded = true;
                    show(fm, FRAGMENT_TAG);
                }
            } catch (IllegalStateException e) {
                // show can throw IllegalStateException, for example when the activity state is
                // already saved; it is logged rather than rethrown.
                CrashLogger.logException(e);
                e.printStackTrace();
            }
        }
    }

    public interface ActionClickListener {
        void onPositive();

        void onNegative();
    }
}
