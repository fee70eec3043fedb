/*
 * Image switcher that shows the current sponsor banner for the guide hosted in a
 * ContainerActivity. It reads the guide and product identifiers from that activity and registers
 * with the guide's SponsorController in onFinishInflate. It reports itself as showing only while
 * it is attached, the activity is resumed and the drawer is open; the controller then pushes
 * sponsors back through setItem. setItem loads the sponsor's image file with Picasso into a weakly
 * held Target. A tap opens the sponsor URL and queues a BannerTapped event. Height is derived from
 * width by a fixed ratio.
 */
package com.sydato.android.app.activity.guide.container;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.models.ThemeColor;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.buildType.Build;
import com.sydato.persistence.guide.GuideSponsor;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.util.router.UriLauncher;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.io.File;
import java.lang.ref.WeakReference;

public class SponsorView extends CustomImageSwitcher implements AppThemeThemeable {
    /**
     * Shared with every other SponsorView of the same guide.
     */
    private final SponsorController controller;

    private final long guideId;
    private final String productIdentifier;
    private GuideSponsor item;
    /**
     * Held so the previous load can be cancelled when a new item arrives.
     */
    private Target target;

    private boolean isAttached = false;
    private boolean isActivityResumed = false;
    private boolean isDrawerOpen = false;
    /**
     * The last state reported to the controller, which keeps its addShowing and removeShowing
     * calls balanced.
     */
    private boolean showing = false;

    public SponsorView(Context context) {
        this(context, null);
    }

    /**
     * Registered on attach and unregistered on detach, so resume and pause update visibility only
     * while the view is in a window.
     */
    private final ActivityDelegate activityDelegate = new ActivityDelegate.Observer() {
        @Override
        public void onPause() {
            isActivityResumed = false;
            updateShowing();
        }

        @Override
        public void onResume() {
            isActivityResumed = true;
            updateShowing();
        }
    };

    public SponsorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must resolve to a ContainerActivity; any other activity makes this cast
        // fail.
        ContainerActivity activity = (ContainerActivity)
            FragmentComponentManager.findActivity(context);
        guideId = activity.guideId;
        productIdentifier = activity.productIdentifier;
        // Without a drawer in the layout, the banner counts as open from the start; with one, it
        // waits for setDrawerOpen(true).
        isDrawerOpen = !context
            .getResources()
            .getBoolean(R.bool.has_drawer);
        controller = SponsorController.get(guideId);

        // Reads the aspect-ratio attributes, though the two setters below then force ratio mode on
        // with a fixed ratio.
        TypedArray attrArray =
            context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);
        aspectRatio = attrArray.getFloat(R.styleable.AspectRatioImageView_aspectRatio, DEFAULT_ASPECT_RATIO);
        aspectRatioEnabled = attrArray.getBoolean(R.styleable.AspectRatioImageView_aspectRatioEnabled, DEFAULT_ASPECT_RATIO_ENABLED);
        dominantMeasurement = attrArray.getInt(R.styleable.AspectRatioImageView_dominantMeasurement, DEFAULT_DOMINANT_MEASUREMENT);
        attrArray.recycle();

        setAspectRatioEnabled(true);
        // Width-dominant by default, so a 600 px width gives a height of (int)(600 * 0.18333334) =
        // 110 px.
        setAspectRatio(0.18333334f);

        setOnClickListener(clickListener);

        // The background is derived from the drawer color and is replaced by applyTheme when a
        // theme is applied.
        setBackgroundColor(processBackgroundColor(AppThemeUtil.getColor(context, R.color.drawer_bgd)));
    }

    private void launchUrl(String url) {
        try {
            UriLauncher.launch(url, getContext());
        } catch (Exception e) {
            // Any failure from the launcher, whatever its kind, ends in the same not-supported
            // toast.
            Toast.makeText(
                getContext(),
                Build.getStringModNotSupported(getContext()),
                Toast.LENGTH_LONG
            ).show();
        }
    }

    private final OnClickListener clickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // A tap with no sponsor or no URL does nothing and tracks nothing.
            if (item == null || TextUtils.isEmpty(item.getUrl())) return;

            launchUrl(item.getUrl());

            AnalyticsTrackerUtil.enqueueTrackingEvent(
                new TrackerEventBuilder()
                .setEvent("BannerTapped")
                .addProperty("sponsor_id", item.getId())
                .addProperty("guide_id", guideId)
                .build(),
                GlobalsUtil.GUIDE_OWNER_ID
            );
        }
    };

    @ColorInt
    private int processBackgroundColor(@ColorInt int input) {
        // Shifts the given color by 0.08 through ColorUtil, for both the initial color and the
        // themed one.
        return ColorUtil.lightenOrDarkenColorByAmount(input, 0.08f, true);
    }

    private void updateShowing() {
        // The view shows only when all three conditions hold; the early return means the
        // controller hears about changes, not repeats.
        boolean showing = isAttached && isActivityResumed && isDrawerOpen;
        if (showing == this.showing) return;

        this.showing = showing;
        if (showing) {
            controller.addShowing();
        } else {
            controller.removeShowing();
        }
    }

    @Override
    public void applyTheme(AppTheme theme) {
        setBackgroundColor(processBackgroundColor(theme.get(ThemeColor.DRAWER_BGD)));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // In edit mode there is no ContainerActivity to register with, so the view never reports
        // itself as showing.
        if (isInEditMode()) return;

        ((ContainerActivity) FragmentComponentManager.findActivity(
            getContext()
        )).activityObservable.register(activityDelegate);

        // Assumed resumed on attach; later onPause and onResume calls from the observer correct
        // the flag.
        isActivityResumed = true;
        isAttached = true;
        updateShowing();
    }

    @Override
    protected void onDetachedFromWindow() {
        ((ContainerActivity) FragmentComponentManager.findActivity(
            getContext()
        )).activityObservable.unregister(activityDelegate);

        super.onDetachedFromWindow();

        isAttached = false;
        updateShowing();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Only inflated views reach this point and register with the controller, and registering
        // hands them the current sponsor at once.
        controller.addView(this);
    }

    // Allows the component to constrain one measurement so that it can take precedence over the other.
    private int dominantMeasurement;
    /**
     * Values for dominantMeasurement: the dominant side keeps its measured size and the other side
     * is derived from it.
     */
    public static final int MEASUREMENT_WIDTH = 0,
        MEASUREMENT_HEIGHT = 1;

    // Whether the measured size is derived from the dominant measurement and the aspect ratio.
    private boolean aspectRatioEnabled;
    private static final boolean DEFAULT_ASPECT_RATIO_ENABLED = false;
    private static final float DEFAULT_ASPECT_RATIO = 1f;
    private static final int DEFAULT_DOMINANT_MEASUREMENT = MEASUREMENT_WIDTH;

    // Aspect ratio of this drawable to constrain the dominant measurement by.
    private float aspectRatio;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (aspectRatioEnabled) {
            int width = 0;
            int height = 0;

            // Any value other than the two constants leaves both sides at 0, so the view measures
            // 0x0.
            switch (dominantMeasurement) {
                case MEASUREMENT_WIDTH:
                    width = getMeasuredWidth();
                    height = (int) (width * this.aspectRatio);
                    break;

                case MEASUREMENT_HEIGHT:
                    height = getMeasuredHeight();
                    // With height dominant, the ratio multiplies the height, so a 110 px height at
                    // ratio 2 gives a width of 220 px.
                    width = (int) (height * this.aspectRatio);
                    break;
            }

            setMeasuredDimension(width, height);
        }
    }

    /**
     * Sets the aspect ratio for this width and height of this drawable.
     *
     * @param aspectRatio The image aspect ratio for the width and height.
     */
    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;

        if (aspectRatioEnabled) {
            // Update the measurement of this view to recalculate its bounds:
            requestLayout();
        }
    }

    /**
     * Sets if the aspect ratio will be measured into this image view's bounds.
     *
     * @param enabled If this drawable will maintain its aspect ratio within the measured bounds.
     */
    public void setAspectRatioEnabled(boolean enabled) {
        this.aspectRatioEnabled = enabled;
        // Requests a layout even when the flag does not change, unlike setAspectRatio.
        requestLayout();
    }

    /**
     * Called by the drawer owner; the change reaches the controller only if the combined showing
     * state flips.
     */
    public void setDrawerOpen(boolean isOpen) {
        this.isDrawerOpen = isOpen;
        updateShowing();
    }

    public void setItem(GuideSponsor item) {
        this.item = item;
        // A null sponsor hides the view and leaves the old target and content description as they
        // were.
        setVisibility(item == null ? View.GONE : View.VISIBLE);
        if (item == null) return;

        String img = item.getImage();
        File file = Persistence.BUNDLE_PERSISTENCE
                .get(guideId)
                .getImageAsFile(productIdentifier, img);
        // A missing image file returns before the load and the description are updated, so the
        // previous image stays.
        if (file == null) return;

        // Cancels the pending load for the previous item so a late bitmap cannot replace the new
        // one.
        if (target != null) Picasso.with(getContext()).cancelRequest(target);
        target = new Target(this, img);
        Picasso.with(getContext()).load(file).into(target);

        String uriTitle = null;
        if (item.getUrl() != null) {
            Uri uri = Uri.parse(item.getUrl());
            // The title comes from the URL's title query parameter; with no URL or no such
            // parameter, null is formatted into the description.
            uriTitle = uri.getQueryParameter("title");
        }
        setContentDescription(getContext().getString(R.string.SPONSORED_BY, uriTitle));
    }

    private static class Target implements com.squareup.picasso.Target {
        private final WeakReference<SponsorView> viewRef;
        private final String image;

        public Target(SponsorView view, String img) {
            viewRef = new WeakReference<SponsorView>(view);
            this.image = img;
        }

        @Override
        public void onBitmapFailed(Drawable errorDrawable) {
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
            SponsorView view = viewRef.get();
            // The view was collected before the load finished, so the bitmap is dropped.
            if (view == null) return;

            // Ignore results for an image that no longer belongs to the current item
            if (view.item != null && (
                view.item.getImage() == null ||
                !view.item.getImage().equals(image))) return;

            View oldView = view.getNextView();
            // Without a second child in the switcher the result is dropped instead of being set.
            if (oldView == null) return;

            // Wraps the bitmap with the view's resources so it scales to the screen's density.
            view.setImageDrawable(new BitmapDrawable(view.getResources(), bitmap));
        }

        @Override
        public void onPrepareLoad(Drawable placeholderDrawable) {
        }
    }
}
