/*
 * Shows a download button with a progress bar for one guide. Clicks and bound data are forwarded
 * to a DownloadButtonPresenter, which starts, cancels or launches the guide. The presenter calls
 * back into this view to change the label, the progress and the error state. The view keeps no
 * download state of its own.
 */
package com.sydato.android.home.guide_download;

import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.Formatter;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.material.snackbar.Snackbar;
import com.sydato.android.R;
import com.sydato.android.databinding.DownloadButtonBinding;
import com.sydato.bindableadapter.Bindable;
import com.sydato.persistence.guide.GuideVenue;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.chameleon.core.ColorUtil;

public class DownloadButton extends RelativeLayout implements Bindable<GuideDownloadData> {

    /**
     * Field initializers run after the superclass constructor, so getContext() is already valid
     * here. The layout is inflated and attached to this view.
     */
    private DownloadButtonBinding binding = DownloadButtonBinding.inflate(LayoutInflater.from(getContext()), this, true);

    private DownloadButtonPresenter presenter;

    public DownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor no presenter is created, so it stays null and any presenter-backed
        // call needs a running app.
        if (isInEditMode()) {
            return;
        }
        presenter = new DownloadButtonPresenter(this);
    }

    /**
     * The labels follow the state before the action. While a download runs, the click cancels it,
     * so the label goes back to the download text and the bar hides. Otherwise the label becomes
     * Cancel and the bar shows.
     */
    private void download() {
        binding.download.setText(getContext().getString(presenter.isDownloading() ? R.string.DOWNLOAD : R.string.CANCEL));
        binding.progressBar.setVisibility(presenter.isDownloading() ? GONE : VISIBLE);
        presenter.handleDownloadAction();
    }

    public ProgressBar getProgressBar() {
        return binding.progressBar;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isInEditMode()) {
            return;
        }
    }

    public void onCancel() {
        binding.progressBar.setVisibility(View.GONE);
        binding.progressBar.setProgress(0);
    }

    /**
     * Resets the bar first, then shows a long snackbar anchored to this view.
     */
    public void onError() {
        onCancel();
        Snackbar.make(this, R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN, Snackbar.LENGTH_LONG).show();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        binding.download.setOnClickListener(view -> download());

        binding.progressBar.setVisibility(View.GONE);
        binding.progressBar.setProgress(0);
    }

    /**
     * A zero size gives the plain label. Otherwise the size is appended as " • " plus a short size
     * string, in a span tinted with the button text colour at 60% alpha.
     */
    public void setDownloadText(int bundleSize) {
        String downloadText = getContext().getString(R.string.DOWNLOAD);

        if (bundleSize != 0) {
            SpannableStringBuilder basicString = SpannableStringBuilder.valueOf(downloadText);
            String fileSize = " • " + Formatter.formatShortFileSize(getContext(), bundleSize);
            int color = AppThemeUtil.getColor(getContext(), R.color.button_primary_text);
            color = ColorUtil.adjustAlpha(color, 0.6f);

            SpannableStringBuilder fileSizeStr = SpannableStringBuilder.valueOf(fileSize);
            fileSizeStr.setSpan(new ForegroundColorSpan(color), 0, fileSizeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            basicString.append(fileSizeStr);
            binding.download.setText(basicString);
        } else {
            binding.download.setText(downloadText);
        }
    }

    public void setDownloadedText() {
        binding.download.setText(getContext().getString(R.string.VIEW_GUIDE));
    }

    /**
     * p is a fraction. It is scaled by 100 and truncated toward zero, so 0.427 becomes 42, and the
     * change animates on API 24 and up.
     */
    public void setProgress(float p) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            binding.progressBar.setProgress((int)(p * 100), true);
        } else {
            binding.progressBar.setProgress((int)(p * 100));
        }
    }

    public void setVenue(GuideVenue venue) {
        presenter.setVenue(venue);
    }

    @Override
    public void bindObject(GuideDownloadData data) {
        presenter.bindObject(data);
    }
}
