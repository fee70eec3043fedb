/*
 * Shows how far a tour has progressed as a ring with an icon, themed one way while walking to a
 * stop and another way at a stop. On construction it finds the hosting activity, reads the guide
 * from the intent extras and loads tour persistence for that guide id. refresh then sets the
 * ring's maximum to the tour's stop count and its progress to the number of stops reached. The
 * child views are found only in onFinishInflate, so refresh and the theme methods need an inflated
 * view.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.chameleon.core.ColorUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.List;

public class TourProgressIndicatorView extends FrameLayout {
    /**
     * The activity found from the context is cast to ObservableActivity, so the view must be
     * hosted by an activity of that type.
     */
    private final ObservableActivity activity;
    /**
     * Stays 0 when the intent carries no guide, and that value then selects the tour persistence.
     */
    private long guideId = 0;
    private String productIdentifier;

    private ProgressBar progressRing;
    private ImageView progressIcon;
    private ImageView backgroundCircle;

    private final TourPersistence tourPersistence;
    private final TourPreferences tourPreferences;

    public TourProgressIndicatorView(Context context) {
        this(context, null);
    }

    public TourProgressIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TourProgressIndicatorView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Layout previews have no activity or persistence, so construction stops here with every
        // final field set to null.
        if (this.isInEditMode()) {
            this.activity = null;
            this.tourPersistence = null;
            this.tourPreferences = null;
            return;
        }

        this.activity = (ObservableActivity)FragmentComponentManager.findActivity(context);

        // Must run before the persistence lookup below, because it sets guideId.
        extractIntentExtras();

        this.tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        this.tourPreferences = Persistence.TOUR_PREFERENCES.get();
    }

    private void extractIntentExtras() {
        if (activity.getIntent() == null) {
            return;
        }

        Bundle extras = activity.getIntent().getExtras();
        if (extras == null) return;

        GuideParams params;
        Guide guide;
        // A RuntimeException while parsing the extras is printed and ignored, leaving whatever
        // values the fields held at that point.
        try {
            params = new GuideParams(extras);
            guide = params.getGuide();
            // A missing guide gives an empty product identifier and guide id 0.
            productIdentifier = guide != null ? params.getGuide().getProductIdentifier() : "";
            guideId = guide != null ? guide.getGuideId() : 0;
        }
        catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private boolean isEnrouteToNextStop(final GuideTourStop tourStop) {
        return this.tourPreferences.isEnrouteToStop(productIdentifier, tourStop.getTourId());
    }

    private void setTourProgress(final GuideTourStop tourStop) {
        if (tourStop == null) return;

        // Position counts reached stops: the stop's rank, or -1 without one, plus one unless the
        // user is still walking to that stop.
        int position = -1;
        List<GuideTourStop> tourStops = tourPersistence.getTourStops(tourStop.getTourId());

        if (tourStop.getRank() != null) {
            position = tourStop.getRank().intValue();
        }

        final boolean enrouteToStop = isEnrouteToNextStop(tourStop);
        // Example: rank 2 in a five-stop tour shows 3 of 5 once at the stop and 2 of 5 while
        // walking to it.
        if (!enrouteToStop) position++;

        progressRing.setMax(tourStops.size());
        progressRing.setProgress(position);

        // Reports the same two numbers as the ring, as the view's content description for
        // accessibility services.
        setContentDescription(
            getContext().getString(R.string.TOUR_PROGRESS, position, tourStops.size())
        );
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        progressRing = (ProgressBar) findViewById(R.id.progressRing);
        progressIcon = (ImageView) findViewById(R.id.progressIcon);
        backgroundCircle = (ImageView) findViewById(R.id.backgroundCircle);
    }

    public void refresh(GuideTourStop tourStop) {
        setTourProgress(tourStop);
    }

    /**
     * The ring uses the primary navbar icon color over a track at 55% alpha of that color. The
     * icon is filtered to the same color and the backing circle is hidden.
     */
    public void themeForEnroute() {
        int ringColor = AppThemeUtil.getColor(getContext(), R.color.navbar_icon_primary);
        int faintRingColor = ColorUtil.adjustAlpha(ringColor, 0.55f);

        progressRing.setProgressTintList(ColorStateList.valueOf(ringColor));
        progressRing.setBackgroundTintList(ColorStateList.valueOf(faintRingColor));
        progressIcon.setColorFilter(ringColor);
        backgroundCircle.setVisibility(View.GONE);
    }

    /**
     * Clears the color filter set by themeForEnroute and tints the icon white at 90% alpha
     * instead. The ring is white over a 40% white track and sits on a visible black circle at 70%
     * alpha.
     */
    public void themeForStop() {
        int black = AppThemeUtil.getColor(getContext(), R.color.black);
        int white = AppThemeUtil.getColor(getContext(), R.color.white);
        int whiteAlpha40 = ColorUtil.adjustAlpha(white, 0.40f);
        int whiteAlpha90 = ColorUtil.adjustAlpha(white, 0.90f);
        int blackAlpha70 = ColorUtil.adjustAlpha(black, 0.7f);

        progressRing.setProgressTintList(ColorStateList.valueOf(
                white
        ));

        progressRing.setBackgroundTintList(ColorStateList.valueOf(
                whiteAlpha40
        ));

        progressIcon.clearColorFilter();
        progressIcon.setImageTintList(ColorStateList.valueOf(
                whiteAlpha90
        ));

        backgroundCircle.setBackgroundTintList(ColorStateList.valueOf(
                blackAlpha70
        ));
        backgroundCircle.setVisibility(View.VISIBLE);
    }
}
