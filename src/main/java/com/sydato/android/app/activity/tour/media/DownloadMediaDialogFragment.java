/*
 * Shows a horizontal progress dialog while a MediaFileDownloader fetches a list of media URLs into
 * the guide bundle folder, and reports the outcome to a DialogProgressListener. show() adds the
 * fragment and stores the URLs. onCreate reads the guide from the activity intent and builds the
 * downloader, and onStart starts every download once per showing. Each finished file moves the bar
 * one step, and a full bar reports the summed bytes and dismisses. Per-URL byte counts in
 * progressMap give the totals for cancel and error events.
 */
package com.sydato.android.app.activity.tour.media;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.guideset.guide.Guide;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DownloadMediaDialogFragment extends DialogFragment {

    public static final String FRAGMENT_TAG = "FRAGMENT_DOWNLOAD_MEDIA_DIALOG";

    private List<String> mediaUrls;

    private ProgressDialog downloadDialog;
    private Dialog confirmCancelDownloadDialog;

    private MediaFileDownloader mediaFileDownloader;
    private long totalDownloadSize;
    private long guideId = 0;
    /**
     * Latest cumulative byte count per URL, written from download threads in onUpdate and summed
     * in getTotalDownloaded; counts include files that never finished.
     */
    private Map<String, Long> progressMap = Collections.synchronizedMap(new HashMap<String, Long>());
    private DialogProgressListener dialogProgressListener;
    private String productIdentifier;
    private boolean downloadStarted;

    /**
     * Called by the downloader from OkHttp worker threads, not the main thread.
     */
    private final ProgressListener progressListener = new ProgressListener() {
        @Override
        public void onError(String url) {
            // The event is posted before dismissDialog, because dismissDialog resets progress to 0
            // and getPercentageDone reads that progress.
            postErrorEvent();
            dismissDialog();
        }

        // Synchronized: each file reports from its own download thread, and the count must see
        // every one of them.
        @Override
        public synchronized void onComplete(String url, long totalBytesRead) {
            DownloadMediaDialogFragment.this.downloadDialog.incrementProgressBy(1);
            DownloadMediaDialogFragment.this.totalDownloadSize += totalBytesRead;

            int progress = downloadDialog.getProgress();
            // With three URLs the max is 3, so the third finished file fires completion; the
            // progress > 0 test keeps a bar still at 0 from counting as done.
            if (progress > 0 && progress == downloadDialog.getMax()) {
                if (dialogProgressListener != null) {
                    dialogProgressListener.onComplete(DownloadMediaDialogFragment.this.totalDownloadSize);
                }
                dismissDialog();
            }
        }

        @Override
        public void onUpdate(String url, long totalBytesRead, long contentLength, boolean done) {
            // Each read reports the running total for the file, so a put replaces the earlier
            // value rather than adding to it.
            progressMap.put(url, totalBytesRead);
        }
    };

    private void cancelDownload() {
        if (mediaFileDownloader != null) {
            mediaFileDownloader.cancelAll();
        }
    }

    private ProgressDialog createDownloadProgressDialog() {
        // While the dialog shows, back opens the stop-download confirmation instead of closing it.
        ProgressDialog dialog = new ProgressDialog(getActivity(), R.style.GuidebookTheme_Dialog) {
            @Override
            public void onBackPressed() {
                if (isShowing()) {
                    showConfirmCancelDownloadDialog();
                } else {
                    super.onBackPressed();
                }
            }
        };
        dialog.setCanceledOnTouchOutside(false);
        dialog.setTitle(R.string.DOWNLOADING_AUDIO_FILES);
        dialog.setMessage(getActivity().getString(R.string.TOUR_DOWNLOAD_FILES_TEXT));
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        // An AlertDialog button also dismisses the dialog on click, so only cancelling and
        // reporting happen here.
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(R.string.CANCEL),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        cancelDownload();
                        postCancelEvent();
                    }
                });
        // Progress counts whole files, not bytes: the max is the number of URLs whatever their
        // sizes.
        dialog.setMax(mediaUrls.size());
        return dialog;
    }

    private void dismissConfirmCancelDownloadDialog() {
        if (confirmCancelDownloadDialog != null && confirmCancelDownloadDialog.isShowing()) {
            confirmCancelDownloadDialog.dismiss();
        }
    }

    private void dismissDialog() {
        if (downloadDialog != null) {
            // Progress is reset before dismissing, so events posted after this would report 0
            // percent.
            downloadDialog.setProgress(0);
            this.dismiss();
        }
    }

    private void extractIntentExtras() {
        final Activity activity = getActivity();
        // With no intent, no extras or a RuntimeException from GuideParams, guideId stays 0 and
        // productIdentifier keeps its earlier value, null on a fresh instance.
        if (activity.getIntent() == null) {
            return;
        }
        final Bundle extras = activity.getIntent().getExtras();
        if (extras != null) {
            try {
                final GuideParams params = new GuideParams(extras);
                Guide guideExtra = params.getGuide();
                guideId = guideExtra != null ? guideExtra.getGuideId() : 0;
                productIdentifier = guideExtra != null ? guideExtra.getProductIdentifier() : "";
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the share of files finished as a fraction, e.g. 2 of 5 gives 0.4. A max of 0 returns
     * 0 instead of the NaN that 0f / 0f would give.
     */
    private float getPercentageDone() {
        int currentProgress = downloadDialog.getProgress();
        int max = downloadDialog.getMax();
        if (max == 0) {
            return 0f;
        }
        return (float) currentProgress / (float) max;
    }

    private long getTotalDownloaded() {
        long totalDownloaded = 0l;
        // Iterating a synchronizedMap needs the map's own lock held by hand, or a download thread
        // could change it during the loop.
        synchronized (progressMap) {
            for (String key : progressMap.keySet()) {
                totalDownloaded += progressMap.get(key);
            }
        }
        return totalDownloaded;
    }

    public static DownloadMediaDialogFragment newInstance() {
        DownloadMediaDialogFragment fragment = new DownloadMediaDialogFragment();
        // Not cancelable, so back and outside touches do not close the dialog by themselves; the
        // overridden onBackPressed handles back.
        fragment.setCancelable(false);
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    private void postCancelEvent() {
        long totalDownloaded = getTotalDownloaded();
        if (dialogProgressListener != null) {
            dialogProgressListener.onCancelled(getPercentageDone(), totalDownloaded);
        }
    }

    private void postErrorEvent() {
        long totalDownloaded = getTotalDownloaded();
        if (dialogProgressListener != null) {
            dialogProgressListener.onError(getPercentageDone(), totalDownloaded);
        }
    }

    private void showConfirmCancelDownloadDialog() {
        // Built on first use and then reused on later back presses.
        if (confirmCancelDownloadDialog == null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.dialog);
            builder.setMessage(getActivity().getString(R.string.TOUR_MEDIA_DOWNLOAD_CANCEL_CONFIRMATION));
            builder.setPositiveButton(getActivity().getString(R.string.STOP_DOWNLOAD), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    cancelDownload();
                    postCancelEvent();
                    // Order matters: cancel the calls, post the event while progress still holds
                    // its value, then reset and dismiss.
                    dismissDialog();
                }
            });

            // A null listener just closes the confirmation; downloads keep running.
            builder.setNegativeButton(getActivity().getString(R.string.CONTINUE_STRING), null);
            confirmCancelDownloadDialog = builder.create();
        }
        if (!confirmCancelDownloadDialog.isShowing()) {
            confirmCancelDownloadDialog.show();
        }
    }

    private void startDownloadMedia(List<String> urls) {
        for (String url : urls) {
            // Each call only enqueues an asynchronous request, so the loop returns before any file
            // arrives.
            mediaFileDownloader.downloadFile(url);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
        // Each show after a dismiss (the retry dialog's Try again) adds it anew: start again.
        downloadStarted = false;
        extractIntentExtras();
        // Files land in the guide bundle root for the product identifier read just above, so
        // extractIntentExtras must run first.
        mediaFileDownloader = new MediaFileDownloader(GuideBundle.getGuideBundleRootPath(productIdentifier, getActivity()));
        mediaFileDownloader.setProgressListener(progressListener);
    }

    /**
     * The downloads start once the progress dialog shows (its progress counts the finished files),
     * once per showing (the instance is retained, so onStart runs again). mediaUrls must already
     * be set by show().
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!downloadStarted) {
            downloadStarted = true;
            startDownloadMedia(mediaUrls);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        downloadDialog = createDownloadProgressDialog();
        return downloadDialog;
    }

    @Override
    public void onDestroyView() {
        // onCreate always retains, so the reset branch runs only when there is no dialog. It
        // zeroes the byte total, clears the downloader's URL set and cancel flag, and empties
        // progressMap.
        if (getDialog() != null && getRetainInstance()) {
            // retained instance: clear the dismiss message so tearing down the view doesn't send it
            getDialog().setDismissMessage(null);
        } else {
            totalDownloadSize = 0L;
            mediaFileDownloader.cleanup();
            progressMap.clear();
        }

        // The confirmation is a separate window, so it is closed here or it would outlive the
        // progress dialog.
        dismissConfirmCancelDownloadDialog();
        super.onDestroyView();
    }

    public void setDialogProgressListener(DialogProgressListener listener) {
        dialogProgressListener = listener;
    }

    public void show(Activity context, List<String> mediaUrls) {
        FragmentManager fm = context.getFragmentManager();
        // A second call while the tag is present does nothing, so its URL list is dropped. The
        // fragment transaction commits later, which lets mediaUrls be set after show(fm, tag) yet
        // before onStart runs.
        if (fm.findFragmentByTag(FRAGMENT_TAG) == null) {
            show(fm, FRAGMENT_TAG);
            this.mediaUrls = mediaUrls;
        }
    }

    /**
     * onComplete and onError run on the download thread that reported them; onCancelled runs on
     * the thread handling the click.
     */
    public interface DialogProgressListener {
        void onCancelled(float percentageDownloaded, long totalDownloadSize);

        void onComplete(long totalDownloadSize);

        void onError(float percentageDownloaded, long totalDownloadSize);
    }
}
