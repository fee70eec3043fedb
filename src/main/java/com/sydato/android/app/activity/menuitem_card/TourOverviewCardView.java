/*
 * Card for a menu item that shows one guide tour: headline, subtext, a duration label and an
 * action button whose label depends on whether the user has started the tour. The constructor
 * finds the hosting activity, registers an observer that refreshes the button label on resume, and
 * loads the guide's tour persistence. setItem takes the tour id from the card URL or from the menu
 * item's "id" parameter, falls back to the guide's first tour when the id is not positive, fills
 * the texts, and switches to a compact layout for non-high display types. The observer is
 * unregistered when the view is detached.
 */
package com.sydato.android.app.activity.menuitem_card;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.TourOverviewLabelCalculator;
import com.sydato.android.app.activity.tour.TourOverviewMapView;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.util.Util;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Collections;
import java.util.List;

public class TourOverviewCardView extends MenuItemCardView {
    private final String ID = "id";

    private final ObservableActivity activity;
    private final TourPersistence tourPersistence;
    private final TourPreferences tourPreferences;
    private TourOverviewMapView mapView;
    private CardView cardView;
    private ImageView iconView;
    private TextView headlineView;
    private TextView subtextView;
    private TextView durationView;
    private TextView actionButton;
    private View highDetailView;
    private View lowDetailView;
    private Bundle savedInstanceState;
    private long tourId;

    public TourOverviewCardView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // findActivity unwraps the context to its activity; the cast requires that activity to be
        // an ObservableActivity.
        this.activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        // Paired with the unregister in onDetachedFromWindow. The field initializer for
        // activityObserver has already run, so the registered observer is not null.
        this.activity.activityObservable.register(activityObserver);

        // guideId comes from the superclass. getTour's fallback branch and setDuration check
        // tourPersistence for null.
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tourPreferences = Persistence.TOUR_PREFERENCES.get();
    }

    /**
     * A positive id is looked up directly and remembered in this.tourId. Zero or a negative id
     * picks the guide's first tour, stores its id, or returns null if the guide has no tours.
     * Example: tourId 0 with tours [7, 9] returns tour 7 and sets this.tourId to 7.
     */
    private GuideTour getTour(long tourId) {
        List<GuideTour> tours;
        if(tourId > 0) {
            this.tourId = tourId;
            return tourPersistence.getGuideTour(tourId);
        } else {
            tours = tourPersistence != null ? tourPersistence.getGuideTours() : Collections.<GuideTour>emptyList();
        }

        if(tours.isEmpty()) {
            return null;
        }

        this.tourId = tours.get(0).getId();

        return tours.get(0);
    }

    /**
     * Reads the "id" parameter of the menu item behind this card. It returns 0 when there is no
     * item or the value is not a number, and getTour then falls back to the first tour. With no
     * card bound, item id 0 is looked up.
     */
    private long getTourId() {
        GuideMenuItem item = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId).getItem(card != null ? card.getId() : 0);
        long tourId = 0;

        if (item != null) {
            String tourIdString = getMenuItemParameter(item, ID);
            try {
                tourId = Long.valueOf(tourIdString);
            } catch (NumberFormatException e) {
                // tourId stays 0. A null parameter ends up here too, because Long.valueOf throws
                // NumberFormatException for null.
                e.printStackTrace();
            }
        }

        return tourId;
    }

    /**
     * Navigation happens only when a card is bound and its menu item has a non-empty URL.
     * Otherwise a click does nothing.
     */
    private void navigateToTourOverview() {
        if (card != null) {
            GuideMenuItem item = Persistence.MENU_ITEMS_PERSISTENCE.get(guideId).getItem(card.getId());
            if (item != null && !TextUtils.isEmpty(item.getUrl())) {
                navigateToMenuItem(item.getId(), item.getUrl(), item.getName());
            }
        }
    }

    /**
     * Checks whether the user has not started the tour yet.
     */
    private boolean isBeginningTour() {
        // This passes the remembered tourId. If it is still 0, getTour selects the first tour and
        // stores that tour's id as a side effect.
        GuideTour tour = getTour(tourId);
        if(tour == null) {
            return false;
        }
        // The stop position is stored per product and tour. A negative value means the tour has
        // not been started. Example: -1 gives true and the details label, while 2 gives false and
        // the resume label.
        return tourPreferences.getCurrentStopPosition(productIdentifier, tour.getId()) < 0f;
    }

    private void setActionButtonLabel() {
        boolean beginningTour = isBeginningTour();
        actionButton.setText(beginningTour ? R.string.VIEW_TOUR_DETAILS : R.string.RESUME_TOUR);
    }

    /**
     * Used by the action button and, in the compact layout, by the whole card.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            navigateToTourOverview();
        }
    };

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        cardView = (CardView) findViewById(R.id.cardView);
        iconView = (ImageView) findViewById(R.id.iconView);
        mapView = (TourOverviewMapView) findViewById(R.id.mapView);
        headlineView = (TextView) findViewById(R.id.title);
        subtextView = (TextView) findViewById(R.id.subtext);
        actionButton = (TextView) findViewById(R.id.actionButton);
        durationView = (TextView) findViewById(R.id.durationView);
        highDetailView = findViewById(R.id.highDetailView);
        lowDetailView = findViewById(R.id.lowDetailView);
        // The views must be bound here before setActionButtonLabel or setItem can write to them.
        actionButton.setOnClickListener(actionClickListener);
        // Runs before setItem, when tourId is still 0, so the label is based on the first tour
        // until setItem binds the card.
        setActionButtonLabel();
    }

    /**
     * The label comes from TourOverviewLabelCalculator, built from this tour's stops. When
     * tourPersistence is null, the duration view keeps whatever text it already had.
     */
    private void setDuration(GuideTour tour) {
        if (tourPersistence != null) {
            List<GuideTourStop> stops = tourPersistence.getTourStops(tour.getId());
            TourOverviewLabelCalculator labelCalculator =
                    new TourOverviewLabelCalculator(
                            getContext(),
                            tourPersistence,
                            productIdentifier,
                            stops);
            String durationText = labelCalculator.getLabel();

            durationView.setText(durationText);
        }
    }

    /**
     * An empty headline leaves the headline view's existing text unchanged.
     */
    private void setHeadlineText(GuideTour tour) {
        String headline = tour.getHeadline();
        if (!TextUtils.isEmpty(headline)) {
            headlineView.setText(headline);
        }
    }

    /**
     * Intentionally empty. Navigation goes through actionClickListener instead.
     */
    @Override
    protected void onCardClick() {
    }

    private void setMapView() {
        boolean gplay = Util.isGooglePlayServicesAvailable(getContext());
        mapView.setVisibility(gplay ? VISIBLE : GONE);
        mapView.setClickable(false);
    }

    private void setSubText(GuideTour tour) {
        String subText = tour.getHeadlineDescription();
        if (!TextUtils.isEmpty(subText)) {
            subtextView.setText(subText);
        } else {
            // Without a headline description, the subtext is built from a format string filled
            // with the tour name.
            subtextView.setText(getContext().getString(R.string.TOUR_OVERVIEW_CARD_SUBTEXT, tour.getName()));
        }
    }

    /**
     * Only onPostCreate and onResume add behaviour. The other overrides just call through to the
     * base observer.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);
            // Keeps the bundle the activity was created with.
            TourOverviewCardView.this.savedInstanceState = savedInstanceState;
        }

        @Override
        public void onResume() {
            super.onResume();
            // Refreshes the label on every resume, so returning after starting a tour switches it
            // from details to resume.
            setActionButtonLabel();
        }

        @Override
        public void onPause() {
            super.onPause();
        }

        @Override
        public void onSaveInstanceState(Bundle out) {
            super.onSaveInstanceState(out);
        }

        @Override
        public void onDestroy() {
            super.onDestroy();
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the registration made in the constructor, so the activity stops calling back into
        // this view.
        activity.activityObservable.unregister(activityObserver);
    }

    @Override
    public void setItem(MenuItemCard card) {
        // A null card is ignored and the previous binding stays in place.
        if(card == null) {
            return;
        }

        super.setItem(card);

        this.card = card;

        Uri tourUri = Uri.parse(card.getUrl());
        // An "id" in the card URL takes priority over the menu item parameter; a non-numeric value
        // here falls back to the menu item parameter.
        long tourId;
        try {
            tourId = TextUtils.isEmpty(tourUri.getQueryParameter(ID)) ? getTourId() : Long.parseLong(tourUri.getQueryParameter(ID));
        } catch (NumberFormatException e) {
            tourId = getTourId();
        }
        // getTour stores the resolved id in this.tourId. setActionButtonLabel then calls getTour
        // with that id, so the label and the texts refer to the same tour.
        GuideTour tour = getTour(tourId);
        setActionButtonLabel();

        if (tour != null) {
            setHeadlineText(tour);
            setSubText(tour);
            setDuration(tour);
        }

        // The map is hidden for every display type.
        mapView.setVisibility(GONE);

        // Compact mode hides the button, duration and detail section, and makes the whole card
        // trigger navigation instead.
        if (!card.isDisplayTypeHigh()) {
            actionButton.setVisibility(GONE);
            durationView.setVisibility(GONE);
            highDetailView.setVisibility(GONE);
            lowDetailView.setVisibility(VISIBLE);
            cardView.setOnClickListener(actionClickListener);
        }

    }
}
