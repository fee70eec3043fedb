/*
 * Shows one tour's overview (cover, name, duration label, description, stop names and route map)
 * with a single action button that either begins or resumes the tour. The constructor reads the
 * guide and tour ids from the host activity's intent and loads the tour's persistence and media
 * tracks. onFinishInflate then binds the child views and the toolbar, and setTourId or refresh
 * fill them from the resolved tour. Beginning a tour records a local or remote type, then opens
 * track selection, or downloads the single track's missing media before starting navigation. An
 * observer registered on the activity refreshes the map and button label on each resume until the
 * view is detached.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.sydato.android.R;
import com.sydato.android.app.activity.tour.media.DownloadMediaDialogFragment;
import com.sydato.android.app.activity.tour.media.RetryDownloadMediaDialogFragment;
import com.sydato.android.app.activity.tour.media.TourMediaFileManager;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.GuideBundle;
import com.sydato.persistence.GuideBundleFactory;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourMediaTrack;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.ActionBarUtil;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.Util;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TourOverviewContainerView extends RelativeLayout {
    /**
     * Registered in the constructor and unregistered in onDetachedFromWindow. On each activity
     * resume it redraws the map and recomputes the button label from the stored tour preferences.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public void onResume() {
            super.onResume();
            mapView.refresh();
            setActionButtonLabel();
        }
    };
    private final ObservableActivity activity;
    private final TourPreferences tourPreferences;
    private final TourPersistence tourPersistence;
    private final TourMetrics tourMetrics;
    /**
     * Stays 0 when the intent has no extras or no guide, or when reading the extras fails.
     */
    private long guideId = 0;
    private GuideParams params;
    private DownloadMediaDialogFragment downloadMediaDialog;
    private RetryDownloadMediaDialogFragment retryDialog;
    /**
     * Used as the resume popup's option to start over: it clears this tour's stored preferences,
     * then offers the same local/remote choice as a first start.
     */
    private View.OnClickListener beginTourListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resetTour();
            showBeginNewTourFork();
        }
    };
    private View.OnClickListener resumeTourListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            resumeTour();
        }
    };
    private TourResumePopupView resumePopupView;
    private TourRemoteForkSheetDialog remoteFork;
    /**
     * Does nothing when no tour resolves. A started tour opens the resume popup at the stored stop
     * position; otherwise the local/remote choice sheet is shown.
     */
    private View.OnClickListener actionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            float currentStopPosition = tourPreferences.getCurrentStopPosition(productIdentifier, tourId);
            GuideTour tour = getTour();
            if (tour == null) {
                return;
            }
            if (tour.isTourStarted(productIdentifier)) {
                showStartOptions(currentStopPosition);
            } else {
                showBeginNewTourFork();
            }
        }
    };
    private TextView beginTourLabel;
    /**
     * Listener for the single-track download dialog; every outcome is reported to metrics with the
     * completed fraction and file size. On success it starts navigation with the first track. The
     * refresh is posted to the root view so it runs on a later pass of the UI thread. On error it
     * shows the retry dialog, which beginNewTour creates before the download dialog is ever shown.
     */
    private DownloadMediaDialogFragment.DialogProgressListener dialogProgressListener = new DownloadMediaDialogFragment.DialogProgressListener() {
        @Override
        public void onCancelled(float fractionCompleted, long fileSize) {
            tourMetrics.trackAudioDownload(false, fractionCompleted, fileSize, true);
        }

        @Override
        public void onComplete(long fileSize) {
            tourMetrics.trackAudioDownload(true, 1, fileSize, false);
            final TourOverviewContainerView view = TourOverviewContainerView.this;
            TourNavigationActivity.start((Activity) FragmentComponentManager.findActivity(view.getContext()), guideId, view.tourId, TourOverviewContainerView.this.tracks.get(0).getId(), productIdentifier);
            getRootView().post(new Runnable() {
                @Override
                public void run() {
                    view.refresh();
                }
            });
        }

        @Override
        public void onError(float fractionCompleted, long fileSize) {
            tourMetrics.trackAudioDownload(false, fractionCompleted, fileSize, false);
            retryDialog.show((Activity) FragmentComponentManager.findActivity(getContext()));
        }
    };

    /**
     * Negative only dismisses. Positive counts another download attempt and reopens the download
     * dialog with the required media recomputed at that moment.
     */
    private RetryDownloadMediaDialogFragment.ActionClickListener dialogActionClickListener = new RetryDownloadMediaDialogFragment.ActionClickListener() {

        @Override
        public void onNegative() {
            retryDialog.dismiss();
        }

        @Override
        public void onPositive() {
            tourMetrics.enqueueAudioDownload(guideId, tourId, tracks.get(0).getId());
            downloadMediaDialog.show((Activity) FragmentComponentManager.findActivity(getContext()), getRequiredMedia(getTour(), tracks.get(0)));
            retryDialog.dismiss();

        }
    };
    private View actionButton;
    private ImageView coverImageView;
    private TextView nameView;
    private TextView durationView;
    private TourDescriptionView descriptionView;
    private TourOverviewStopsView stopListView;
    private TourOverviewMapView mapView;
    private TourMediaFileManager tourMediaFileManager;
    private long tourId;
    private List<GuideTourMediaTrack> tracks;
    private String productIdentifier;

    /**
     * Order matters: the intent extras must be read first, because guideId, productIdentifier and
     * tourId select the persistence, the media file manager and the track query. The context must
     * resolve to an ObservableActivity or the cast throws. tracks stays null when no persistence
     * exists for the guide.
     */
    public TourOverviewContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        activity.activityObservable.register(activityObserver);

        extractIntentExtras();

        tourPreferences = Persistence.TOUR_PREFERENCES.get();
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tourMetrics = new TourMetrics();
        tourMediaFileManager = new TourMediaFileManager(productIdentifier, tourPersistence);
        if (tourPersistence != null) {
            tracks = tourPersistence.getTourMediaTracks(tourId);
        }

        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd));
    }

    /**
     * Stores the chosen type before anything starts. Exactly one track leads to navigation, after
     * a download if that track's media is missing; zero or several tracks open track selection
     * instead. Fresh dialogs are created on each call, and the download listener's onError relies
     * on retryDialog being set here.
     */
    private void beginNewTour(TourType tourType) {
        setTourType(tourType);

        if (tracks.size() == 1) {
            downloadMediaDialog = DownloadMediaDialogFragment.newInstance();
            downloadMediaDialog.setDialogProgressListener(dialogProgressListener);
            retryDialog = RetryDownloadMediaDialogFragment.newInstance();
            retryDialog.setActionClickListener(dialogActionClickListener);
            List<String> requiredMedia = getRequiredMedia(getTour(), tracks.get(0));

            // Nothing left to download, so navigation starts right away with the only track.
            if (requiredMedia.isEmpty()) {
                TourNavigationActivity.start((Activity) FragmentComponentManager.findActivity(getContext()), guideId, tourId, tracks.get(0).getId(), productIdentifier);
            } else {
                downloadMediaDialog.show((Activity) FragmentComponentManager.findActivity(getContext()), requiredMedia);
            }
        } else {
            TourTrackSelectionActivity.start(getContext(), guideId, tourId);
        }
    }

    /**
     * A missing intent or missing extras leaves the defaults: both ids 0 and productIdentifier
     * null. An "id" of "42" gives tourId 42, and an empty or absent "id" gives 0. A
     * RuntimeException such as a NumberFormatException from a non-numeric "id" is printed and
     * swallowed, keeping whatever fields were set before it.
     */
    private void extractIntentExtras() {
        if (activity.getIntent() == null) {
            return;
        }

        Bundle intentExtras = activity.getIntent().getExtras();
        if (intentExtras == null) {
            return;
        }

        try {
            params = new GuideParams(intentExtras);
            Guide activeGuide = params.getGuide();
            guideId = activeGuide != null ? activeGuide.getGuideId() : 0;
            productIdentifier = activeGuide != null ? activeGuide.getProductIdentifier() : "";
            String tourIdString = intentExtras.getString("id", "");
            tourId = !TextUtils.isEmpty(tourIdString) ? Long.valueOf(tourIdString) : 0;
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null tour yields an empty list, which beginNewTour treats as nothing to download.
     */
    private List<String> getRequiredMedia(GuideTour tour, GuideTourMediaTrack mediaTrack) {
        if (tour != null) {
            return tourMediaFileManager.getRequiredMedia(getContext(), tour.getId(), mediaTrack.getId());
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * A positive tourId loads that tour. Otherwise the guide's first tour is used and its id is
     * stored in tourId, so later preference reads and writes use it. Returns null when there is no
     * persistence or the guide has no tours.
     */
    private GuideTour getTour() {
        if (tourPersistence == null) {
            return null;
        }

        if (tourId > 0) {
            return tourPersistence.getGuideTour(tourId);
        } else {
            List<GuideTour> tours = tourPersistence.getGuideTours();

            if (!tours.isEmpty()) {
                tourId = tours.get(0).getId();
            }

            return tours.isEmpty() ? null : tours.get(0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the activity from calling back into this view once it is off screen.
        activity.activityObservable.unregister(activityObserver);

        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        // The toolbar becomes the action bar only when the host is a TourActivity; any other host
        // throws ClassCastException here, which is caught, and the toolbar is hidden. The back
        // arrow is skipped in large-tablet landscape mode.
        super.onFinishInflate();
        Toolbar toolbar = findViewById(R.id.toolbar);
        TourActivity activity;
        try {
            activity = (TourActivity) FragmentComponentManager.findActivity(getContext());
        } catch (ClassCastException e) {
            e.printStackTrace();
            activity = null;
        }

        if (toolbar != null && activity != null) {
            activity.setSupportActionBar(toolbar);

            if (!Util.isLargeTabletLandscapeMode(getContext())) {
                if (activity.getSupportActionBar() != null) {
                    activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    ActionBarUtil.setBackButtonIcon(activity, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary);
                }
            }

            ActionBarUtil.setOverflowIcon(toolbar, R.drawable.ic_actionbar_overflow, R.color.navbar_icon_primary);

        } else if (toolbar != null) {
            toolbar.setVisibility(View.GONE);
        }

        mapView = findViewById(R.id.mapView);
        coverImageView = findViewById(R.id.coverImage);
        nameView = findViewById(R.id.name);
        durationView = findViewById(R.id.tourDuration);
        descriptionView = findViewById(R.id.description);
        stopListView = findViewById(R.id.stopList);
        actionButton = findViewById(R.id.actionButton);
        actionButton.setOnClickListener(actionClickListener);
        ImageView actionIcon = findViewById(R.id.actionIcon);
        actionIcon.setImageDrawable(DrawableUtil.tint(getContext(), R.drawable.ic_map_pointer, R.color.button_primary_bgd));
        beginTourLabel = findViewById(R.id.beginTourLabel);
        // Must follow the binding of beginTourLabel, which this call writes to.
        setActionButtonLabel();

        mapView.refresh();
        descriptionView.setGuide(guideId);
    }

    /**
     * Map visibility is always updated. When no tour resolves, the other views keep their previous
     * content and the map is not redrawn.
     */
    private void refresh() {
        setMapView();

        GuideTour tour = getTour();
        if (tour != null) {
            setCoverImage(tour);
            setName(tour);
            setDescription(tour);
            setStopList(tour);
            setDuration(tour);

            setActionButtonLabel();

            mapView.refresh();
        }
    }

    /**
     * reset accepts a list of tour ids; only this tour is cleared.
     */
    private void resetTour() {
        tourPreferences.reset(productIdentifier, Arrays.asList(tourId));

        mapView.refresh();
        setActionButtonLabel();
    }

    /**
     * Resumes with the media track id stored in preferences, not with the first entry of tracks.
     */
    private void resumeTour() {
        long currentMediaTrack = tourPreferences.getCurrentMediaTrack(productIdentifier, tourId);
        TourNavigationActivity.start(activity, guideId, tourId, currentMediaTrack, productIdentifier);
    }

    /**
     * Shows RESUME_TOUR once the tour has started and BEGIN_TOUR before that; the text is left
     * unchanged when no tour resolves.
     */
    private void setActionButtonLabel() {
        if (getTour() != null) {
            beginTourLabel.setText(getTour().isTourStarted(productIdentifier) ? R.string.RESUME_TOUR : R.string.BEGIN_TOUR);
        }
    }

    /**
     * Without a product identifier there is no bundle to read the cover from, so the placeholder
     * itself is loaded.
     */
    private void setCoverImage(GuideTour tour) {
        if (!TextUtils.isEmpty(this.productIdentifier)) {
            GuideBundle bundle = GuideBundleFactory.get(this.productIdentifier, getContext());
            Picasso.with(getContext())
                    .load(bundle.getFileUri(tour.getCover()))
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.cover_placeholder)
                    .into(coverImageView);
        } else {
            Picasso.with(getContext())
                    .load(R.drawable.cover_placeholder)
                    .fit()
                    .centerCrop()
                    .placeholder(R.drawable.cover_placeholder)
                    .into(coverImageView);
        }
    }

    private void setDescription(GuideTour tour) {
        String description = tour != null ? tour.getDescription() : "";
        descriptionView.setDescription(description);
    }

    /**
     * The label is computed by TourOverviewLabelCalculator from the tour's stops. The tour must be
     * non-null, which refresh guarantees.
     */
    private void setDuration(GuideTour tour) {
        if (tourPersistence != null) {
            List<GuideTourStop> stops = tourPersistence.getTourStops(tour.getId());
            String label = new TourOverviewLabelCalculator(getContext(), tourPersistence, productIdentifier, stops).getLabel();
            durationView.setText(label);
        }
    }

    /**
     * The map is hidden when Google Play Services is unavailable.
     */
    private void setMapView() {
        boolean showMap = Util.isGooglePlayServicesAvailable(getContext());
        mapView.setVisibility(showMap ? VISIBLE : GONE);
    }

    private void setName(GuideTour tour) {
        nameView.setText(tour.getName());
    }

    private void setStopList(GuideTour tour) {
        if (tourPersistence != null) {
            List<GuideTourStop> tourStops = tourPersistence.getTourStops(tour.getId());

            List<String> names = new ArrayList<>();
            for (GuideTourStop stop : tourStops) {
                names.add(stop.getName());
            }

            stopListView.setStops(names);
        }
    }

    /**
     * Public way to switch tours. It reloads the tracks, passes the id to the map view, which
     * keeps its own copy, then refreshes everything. It uses mapView, so it must run after
     * onFinishInflate.
     */
    public void setTourId(long tourId) {
        this.tourId = tourId;
        if (tourPersistence != null) {
            tracks = tourPersistence.getTourMediaTracks(tourId);
        }
        mapView.setTourId(tourId);
        refresh();
    }

    private void setTourType(TourType tourType) {
        tourPreferences.setTourType(productIdentifier, tourId, tourType.name());
    }

    /**
     * The sheet is created once and reused. Each choice begins a new tour of that type and then
     * dismisses the sheet.
     */
    private void showBeginNewTourFork() {
        if (remoteFork == null) {
            this.remoteFork = new TourRemoteForkSheetDialog(getContext());
            this.remoteFork.setIsLocalClickListener(view -> {
                beginNewTour(TourType.LOCAL);
                remoteFork.dismiss();
            });
            this.remoteFork.setIsRemoteClickListener(view -> {
                beginNewTour(TourType.REMOTE);
                remoteFork.dismiss();
            });
        }

        if (remoteFork != null && !remoteFork.isShowing()) {
            remoteFork.show();
        }
    }

    /**
     * The stored position is a float, and the stop with rank position + 1 is looked up. For a
     * position of 2.0, rank 3.0 is queried, and a stop of rank 3 gives the label "4". A missing
     * stop or a null rank gives "1". The popup is created once, anchored to the action button, and
     * rebound on every call with the current tracks and listeners.
     */
    private void showStartOptions(float currentStopPosition) {
        GuideTourStop activeStop = tourPersistence.getTourStopByRank(tourId, currentStopPosition + 1);
        int activeTourStartNumber = (activeStop != null && activeStop.getRank() != null) ? activeStop.getRank() : -1;
        String currentStartNumber = String.valueOf(activeTourStartNumber >= 0 ? (1 + activeTourStartNumber) : 1);

        if (resumePopupView == null) {
            resumePopupView = new TourResumePopupView(actionButton, activity, tourPreferences, productIdentifier, guideId);
        }

        resumePopupView.bind(currentStartNumber, tracks, resumeTourListener, beginTourListener);
        if (!resumePopupView.isShowing()) {
            resumePopupView.show();
        }
    }
}
