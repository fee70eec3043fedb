/*
 * Turns the QR scanner into a full-screen home overlay with close and flash buttons laid over the
 * camera view. It listens to its own scan results: a scanned intent has any download extras tagged
 * with a scan method, posts ScanEndedEvent and starts the intent, while an identity scan pauses
 * scanning behind a dialog and resumes 500 ms after the dialog's callback runs. Window insets push
 * the buttons below the status bar and add to the measured height. Visibility changes fade over
 * 300 ms, with hidePending letting a later show cancel a hide in progress.
 */
package com.sydato.android.home.view;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.sydato.android.R;
import com.sydato.android.home.event.ScanEndedEvent;
import com.sydato.android.home.guide_download.DownloadExtras;
import com.sydato.android.home.guide_download.FetchGuideDetailsActivity;
import com.sydato.android.qrscanner.QRScannerView;
import com.sydato.models.scanning.IdentityScanResult;
import com.sydato.ui.ui.animation.EmptyAnimatorListener;
import com.sydato.ui.util.DrawableUtil;

import kotlin.Unit;

public class HomeScannerView extends QRScannerView implements QRScannerView.Listener {

    private int insetTop = 0;

    /**
     * True while a fade-out is running and the view should still be hidden when it ends.
     */
    private boolean hidePending = false;

    private ImageView close;
    private ImageView flash;

    public HomeScannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        close = createImageView(context, R.drawable.ic_cancel_24, Gravity.START);
        close.setContentDescription(getResources().getString(R.string.CLOSE));
        close.setOnClickListener(v -> onCloseClicked());

        flash = createImageView(context, R.drawable.ic_flash_24, Gravity.END);
        flash.setContentDescription(getResources().getString(R.string.ENABLE_FLASH));
        flash.setOnClickListener(v -> toggleFlash());

        addView(close);
        addView(flash);

        setListener(this);

        // The top inset is stored first because createImageViewParams and onMeasure both read it;
        // button params are then rebuilt and the base scanner is given the inset too. The insets
        // are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, windowInsets) -> {
            insetTop = windowInsets.getSystemWindowInsetTop();

            close.setLayoutParams(createImageViewParams(Gravity.START));
            flash.setLayoutParams(createImageViewParams(Gravity.END));

            setInsetTop(insetTop);

            return windowInsets;
        });
    }

    private AppCompatImageView createImageView(Context context, @DrawableRes int src, int gravity) {
        AppCompatImageView imageView = new AppCompatImageView(context);
        imageView.setBackgroundResource(R.drawable.ripple_round);
        imageView.setImageDrawable(DrawableUtil.tintColorInt(context, src, Color.WHITE));
        imageView.setLayoutParams(createImageViewParams(gravity));
        imageView.setScaleType(ImageView.ScaleType.CENTER);
        int padding = getResources().getDimensionPixelSize(R.dimen.app_home_action_strip_button_padding);
        imageView.setPadding(padding, padding, padding, padding);

        return imageView;
    }

    private FrameLayout.LayoutParams createImageViewParams(int gravity) {
        int size = getResources().getDimensionPixelSize(R.dimen.home_scanner_view_button_size);
        int margin = getResources().getDimensionPixelSize(R.dimen.home_scanner_view_button_padding);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size, size);
        lp.gravity = Gravity.TOP | gravity;

        // Only the top margin includes the inset, e.g. a 72 px inset and 24 px margin give a 96 px
        // top margin.
        lp.topMargin = insetTop + margin;
        lp.bottomMargin = margin;
        lp.leftMargin = margin;
        lp.rightMargin = margin;

        return lp;
    }

    protected void onCloseClicked() {
        new ScanEndedEvent().post();
    }

    @Override
    public void onIntentScanned(Intent intent) {
        setScanning(false);

        onIntentFound(intent);
    }

    @Override
    public void onIdentityScanned(IdentityScanResult identityScanResult) {
        setScanning(false);

        // The dialog's callback restarts scanning after 500 ms rather than at once.
        new IdentityScanOutsideGuideDialogBuilder(getContext(), () ->
            postDelayed(() ->
                setScanning(true), 500L)).show();
    }

    protected void onIntentFound(Intent intent) {
        String extraKey = FetchGuideDetailsActivity.Companion.getDownloadExtrasKey();

        // Only intents carrying download extras are rewritten; the extras are rebuilt with
        // download method "scan" and put back under the same key.
        if (intent.hasExtra(extraKey)) {
            DownloadExtras extras = intent.getParcelableExtra(extraKey);

            intent.putExtra(extraKey, extras.buildUpon().downloadMethod("scan").build());
        }

        // The end event is posted before the activity starts.
        new ScanEndedEvent().post();

        getContext().startActivity(intent);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        // In landscape the parent's specs are used unchanged; otherwise height is forced to width
        // plus the top inset, e.g. 1080 px wide with a 72 px inset gives exactly 1152 px.
        if (width > height) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(width + insetTop, MeasureSpec.EXACTLY));
        }
    }

    @Override
    public void setVisibility(final int visibility) {
        // Repeating the current visibility does nothing, except that VISIBLE is accepted during a
        // pending hide so it can cancel the fade-out.
        if (visibility != getVisibility() || (hidePending && visibility == View.VISIBLE)) {
            if (visibility == View.VISIBLE) {
                hidePending = false;
                setAlpha(0);
                super.setVisibility(visibility);

                animate().alpha(1).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        setAlpha(1);
                    }
                }).start();
            } else {
                setAlpha(1);
                // Set before the fade starts so the end callback can tell whether a later show
                // cancelled it.
                hidePending = true;

                animate().alpha(0).setDuration(300).setInterpolator(new DecelerateInterpolator()).setListener(new EmptyAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // A show during the fade-out cleared hidePending, so the view must stay
                        // visible.
                        if (!hidePending) {
                            return;
                        }
                        hidePending = false;
                        setAlpha(0);

                        // Calls the superclass directly because calling this override would start
                        // another fade.
                        HomeScannerView.super.setVisibility(visibility);
                    }
                }).start();
            }
        }
    }

    @Override
    public void startCamera() {
        super.startCamera();

        // The flash button appears only when the device reports a flash; the lambda returns Unit
        // to satisfy the Kotlin callback type.
        deviceHasFlash(result -> {
            flash.setVisibility(result ? View.VISIBLE : View.GONE);
            return Unit.INSTANCE;
        });
    }

    @Override
    public void toggleFlash() {
        super.toggleFlash();

        // The label names the next action: when flash is on it offers to disable it.
        flash.setContentDescription(getResources().getString(getFlash() ? R.string.DISABLE_FLASH : R.string.ENABLE_FLASH));
    }
}
