/*
 * Shows one stop of an audio tour as a page in a navigation flow: the stop's image, name,
 * description, audio player, photo count, progress indicator and a next or finish button. The host
 * calls refresh with a stop, which fills the views from tour persistence and the guide bundle.
 * Page callbacks then drive audio autoplay, sensor listening and saved tour progress. Guide and
 * track identifiers are read from the hosting activity's intent in the constructor, and child
 * views are bound in onFinishInflate, so refresh and the page callbacks depend on both having run.
 * A device position detector switches the audio stream by phone position unless a headset is on.
 */
package com.sydato.android.app.activity.tour;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.sydato.analytics.TrackerEvent;
import com.sydato.android.R;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;
import com.sydato.android.app.activity.tour.audio.AudioUtil;
import com.sydato.android.app.activity.tour.audio.DevicePositionDetector;
import com.sydato.android.app.activity.tour.gallery.TourGalleryActivity;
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
import com.sydato.persistence.guide.GuideTourMedia;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopImage;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.DisplayUtil;
import com.squareup.picasso.Picasso;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.Collections;
import java.util.List;

public class TourStopView extends FrameLayout implements NavigationPageView {

    /**
     * Stays null in the layout editor, where the constructor returns before any other field is set
     * up.
     */
    final private ObservableActivity activity;

    private AppBarLayout appBar;

    private View nextButton;
    private TextView nextButtonLabel;
    private ImageView nextButtonIcon;
    private NestedScrollView scrollView;

    private ImageView stopImageView;
    private TextView stopName;
    private TextView numPhotos;
    private TourAudioPlayerView audioPlayerView;
    private TourSkipDestinationFabView skipDestinationFabView;
    private TourProgressIndicatorView progressIndicator;
    private TourProgressPopupView progressPopup;
    private TourDescriptionView descriptionView;
    private TourPreferences tourPreferences;
    private TourPersistence tourPersistence;
    private TourMetrics tourMetrics;
    private DevicePositionDetector devicePositionDetector;
    private NavigationPageClickListener pageClickListener;
    private TourListenTutorialDialogFragment listenTutorialDialog;

    /**
     * Stays 0 when the intent carries no guide; it is also cast to int for the GuideSet lookup in
     * setAudioPlayer.
     */
    private long guideId = 0L;

    private String productIdentifier;
    private GuideTourStop tourStop;
    /**
     * Read from the "trackId" extra; Bundle.getLong gives 0 when that key is absent.
     */
    private long trackId = 0L;
    /**
     * Captured in refresh and passed to the progress popup only when the popup is first created.
     */
    private Boolean isRemote = false;
    /**
     * Set by setAsLastStop; onNextPage reads it to choose between resetting the tour and saving
     * the stop position.
     */
    private Boolean isLastStop = false;

    public TourStopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            activity = null;
            return;
        }

        // The view is expected to live in an ObservableActivity; this cast throws
        // ClassCastException otherwise.
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);

        // Must run before the persistence lookup below, because TOUR_PERSISTENCE is keyed by the
        // guideId this fills in.
        extractIntentExtras();

        activity.activityObservable.register(activityObserver);
        tourPreferences = Persistence.TOUR_PREFERENCES.get();
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tourMetrics = new TourMetrics();
        devicePositionDetector = new DevicePositionDetector(getContext());
        devicePositionDetector.setDevicePositionListener(devicePositionListener);
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd));
    }

    /**
     * Ties sensor listening to the activity lifecycle, so the detector is never left running while
     * the activity is paused.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public void onPause() {
            devicePositionDetector.unregisterListener();
            super.onPause();
        }

        @Override
        public void onResume() {
            // The sensor is registered again only when the current stop has audio, which matches
            // the check in onPageSelected.
            if (audioPlayerView.isAudioAvailable()) {
                devicePositionDetector.registerListener();
            }
            super.onResume();
        }
    };

    private DevicePositionDetector.Listener devicePositionListener = new DevicePositionDetector.Listener() {
        @Override
        public void onPositionUpdate(boolean isStationary, boolean isFlat) {
            // With a headset on, the stream type is left as it is, whatever the phone's position.
            if (audioPlayerView.isHeadsetOn()) {
                return;
            }

            // Both flags from the detector must be true for the voice-call stream. For example,
            // stationary but not flat falls to STREAM_MUSIC.
            boolean isUpright = isStationary && isFlat;

            if (isUpright) {
                // The tutorial dialog is closed once the phone reaches the position it prompts
                // for.
                dismissListenTutorialDialog();
                audioPlayerView.setStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                audioPlayerView.setStreamType(AudioManager.STREAM_MUSIC);
            }
        }
    };

    /**
     * Shared by onNextPage and onSkipToStop: it stops sensor updates and lets the audio player
     * release its resources when leaving this page.
     */
    private void cleanUp() {
        devicePositionDetector.unregisterListener();
        audioPlayerView.cleanup();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setScrollable() {
        // Returning true consumes every touch, so the scroll view cannot scroll when the
        // description is null or empty. Returning false lets it scroll normally.
        scrollView.setOnTouchListener((v, event) -> tourStop.getDescription() != null ? tourStop.getDescription().isEmpty() : true);
    }

    private void autoPlayAudio() {
        boolean shouldAutoplay = audioPlayerView.shouldAutoplay();
        // The metric records the autoplay decision even when nothing plays.
        tourMetrics.setAutoPlayAudio(shouldAutoplay);

        if (shouldAutoplay) {
            audioPlayerView.play();
        } else if (isOverallFirstStop()) {
            showListenTutorialDialog();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register call in the constructor, so the activity stops notifying a
        // detached view.
        activity.activityObservable.unregister(activityObserver);
        devicePositionDetector.unregisterListener();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        scrollView = findViewById(R.id.scrollView);

        appBar = findViewById(R.id.appBar);
        setAppBarBehavior();

        nextButtonLabel = findViewById(R.id.nextButtonLabel);
        // The label is hidden from accessibility because its text is copied into the button's
        // content description below and in setAsLastStop.
        nextButtonLabel.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        nextButtonIcon = findViewById(R.id.nextButtonIcon);

        Drawable tintedDrawable = DrawableUtil.tint(getContext(), R.drawable.ic_map_pointer, R.color.button_primary_bgd);
        nextButtonIcon.setImageDrawable(tintedDrawable);

        stopImageView = findViewById(R.id.stopImage);
        stopImageView.setOnClickListener(stopImageClickListener);

        stopName = findViewById(R.id.name);
        descriptionView = findViewById(R.id.description);
        // guideId is already set here, since the constructor runs before inflation finishes.
        descriptionView.setGuide(guideId);
        audioPlayerView = findViewById(R.id.audioPlayer);
        progressIndicator = findViewById(R.id.progressIndicator);
        progressIndicator.setOnClickListener(progressButtonClickListener);
        progressIndicator.themeForStop();
        skipDestinationFabView = findViewById(R.id.skipToDestination);
        skipDestinationFabView.themeForStop();
        numPhotos = findViewById(R.id.numPhotos);

        nextButton = findViewById(R.id.nextScreenButton);
        nextButton.setContentDescription(nextButtonLabel.getText());
        // Taps are ignored until setNavigationPageClickListener supplies a listener.
        nextButton.setOnClickListener(view -> {
            if (pageClickListener != null) {
                pageClickListener.onNextClicked();
            }
        });
    }

    private void setAppBarBehavior() {
        // The second argument to setExpanded turns off animation, so the bar starts collapsed in
        // landscape and expanded in portrait without visible motion.
        boolean isLandscape = DisplayUtil.getScreenOrientation() == Configuration.ORIENTATION_LANDSCAPE;
        if (isLandscape) {
            appBar.setExpanded(false, false);
        } else {
            appBar.setExpanded(true, false);
        }
    }

    @Override
    public void onPageSelected() {
        // Both a product identifier and a stop are needed; without them (for example, no guide in
        // the intent) the call does nothing.
        if (!TextUtils.isEmpty(productIdentifier) && tourStop != null) {
            // Clears the en-route flag for this stop's tour when its page is shown.
            tourPreferences.setEnrouteToStop(productIdentifier, tourStop.getTourId(), false);
            if (audioPlayerView.isAudioAvailable()) {
                devicePositionDetector.registerListener();
            }
            autoPlayAudio();
            progressIndicator.refresh(tourStop);
        }
    }

    @Override
    public void onSkipToStop() {
        cleanUp();
    }

    @Override
    public void onNextPage() {
        if (!TextUtils.isEmpty(productIdentifier) && tourStop != null) {
            // A stop without a rank is stored as -1. For example, rank 3 saves position 3.0f, and
            // a null rank saves -1.0f.
            float rank = tourStop.getRank() == null ? -1 : tourStop.getRank();

            // Reset the tour on the last stop, otherwise remember the current stop position
            TourPreferences tourPreferences = Persistence.TOUR_PREFERENCES.get();
            if (isLastStop) {
                // The reset applies only to this stop's tour, passed as a one-element list.
                tourPreferences.reset(productIdentifier, Collections.singletonList(tourStop.getTourId()));
            } else {
                tourPreferences.setCurrentStopPosition(productIdentifier, tourStop.getTourId(), rank);
            }
        }

        // Runs even when the guard above skips the saved progress.
        cleanUp();
    }

    @SuppressLint("ClickableViewAccessibility")
    public void refresh(GuideTourStop stop) {
        // Assigned first because every setter below reads tourStop.
        tourStop = stop;
        setStopImage();
        setName();
        setDescription();
        setAudioPlayer();
        setNumPhotos();
        setScrollable();
        // An existing popup is refreshed in place. If none exists yet, the click listener creates
        // and refreshes it later.
        if (progressPopup != null) {
            progressPopup.refresh(tourStop);
        }
        // Derives isRemote from the stored tour type matching TourType.REMOTE's name.
        isRemote = tourPreferences.isTourType(productIdentifier, stop.getTourId(), TourType.REMOTE.name());
        skipDestinationFabView.setTour(productIdentifier, guideId, stop.getTourId());
    }

    private void setName() {
        String name = tourStop != null ? tourStop.getName() : "";
        stopName.setText(name);
    }

    private void setDescription() {
        String description = tourStop != null ? tourStop.getDescription() : "";
        descriptionView.setDescription(description);
    }

    private void setNumPhotos() {
        long count = tourPersistence.getTourStopImagesCount(tourStop.getId());
        // The count label is shown only when the stop has two or more images. With one image, the
        // text is still set but the view stays gone.
        boolean hasPhotos = count > 1;
        numPhotos.setVisibility(hasPhotos ? View.VISIBLE : View.GONE);
        String message = getResources().getString(R.string.NUM_PHOTOS, count);
        numPhotos.setText(message);
    }

    private void setStopImage() {
        if (stopImageView != null && (tourStop != null && !TextUtils.isEmpty(productIdentifier))) {
            String image = getStopImage(tourStop.getId());

            // When the stop has no image, Picasso is never called and the view keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(image)) {
                GuideBundle guideBundle = GuideBundleFactory.get(productIdentifier, getContext());

                Picasso.with(getContext())
                        .load(guideBundle.getFileUri(image))
                        .placeholder(R.drawable.cover_placeholder)
                        .into(stopImageView);
            }
        }
    }

    private String getStopImage(long id) {
        List<GuideTourStopImage> images = tourPersistence.getTourStopImages(id);
        // Only the first image in the list returned by persistence is used, both for the header
        // and for the audio metadata.
        return !images.isEmpty() ? images.get(0).getImage() : "";
    }

    private void extractIntentExtras() {
        if (activity.getIntent() == null) {
            return;
        }

        Bundle extras = activity.getIntent().getExtras();

        if (extras == null) {
            return;
        }

        GuideParams guideParams;

        // A RuntimeException while reading the params is printed and swallowed, so fields assigned
        // before the failure keep their new values and the rest keep their defaults.
        try {
            guideParams = new GuideParams(extras);

            Guide guide = guideParams.getGuide();
            // An empty string here makes the page callbacks, setStopImage and setAudioPlayer skip
            // their work.
            productIdentifier = guide != null ? guideParams.getGuide().getProductIdentifier() : "";
            guideId = guide != null ? guide.getGuideId() : 0L;
            trackId = extras.getLong("trackId");
        } catch (RuntimeException re) {
            re.printStackTrace();
        }
    }

    private GuideTour getTour(long tourId) {
        return tourPersistence.getGuideTour(tourId);
    }

    public void setAudioService(AudioPlayerService audioService) {
        // Does nothing if called before inflation has bound the audio player.
        if (audioPlayerView != null) {
            audioPlayerView.setAudioService(audioService);
        }
    }

    public void setAsLastStop(boolean isLast) {
        isLastStop = isLast;

        // Both branches need the label and icon views. The last stop gets a checkmark with 4dp
        // right padding and a finish label; other stops get the map pointer without padding.
        if (isLast && nextButtonLabel != null && nextButtonIcon != null) {
            int padding = DisplayUtil.dpToPx(getContext(), 4);
            nextButtonIcon.setPadding(0,0, padding, 0);

            Drawable tintedDrawable = DrawableUtil.tint(getContext(), R.drawable.ic_checkmark, R.color.button_primary_bgd);
            nextButtonIcon.setImageDrawable(tintedDrawable);
            nextButtonLabel.setText(R.string.FINISH_TOUR);
        } else if (nextButtonLabel != null && nextButtonIcon != null) {
            nextButtonIcon.setPadding(0,0, 0, 0);

            Drawable tintedDrawable = DrawableUtil.tint(getContext(), R.drawable.ic_map_pointer, R.color.button_primary_bgd);
            nextButtonIcon.setImageDrawable(tintedDrawable);
            nextButtonLabel.setText(R.string.NEXT_DESTINATION);
        }

        // Keeps the button's spoken description matching the label, whose own accessibility is
        // turned off.
        nextButton.setContentDescription(nextButtonLabel.getText());
    }

    @Override
    public void setNavigationPageClickListener(NavigationPageClickListener nextClickListener) {
        pageClickListener = nextClickListener;
    }

    private void setAudioPlayer() {
        if (audioPlayerView == null || tourStop == null || TextUtils.isEmpty(productIdentifier)) {
            return;
        }

        GuideBundle guideBundle = GuideBundleFactory.get(productIdentifier, getContext());
        GuideTour tour = getTour(tourStop.getTourId());
        // The guide is looked up among downloaded guides using guideId narrowed to int; it only
        // feeds the media metadata.
        Guide guide = GuideSet.get().getDownloadedWithId((int) guideId);
        // The tracker event gets tour id 0 when no tour is found for the stop.
        long tourId = tour != null ? tour.getId() : 0L;

        TourMediaFileManager mediaFileManager = new TourMediaFileManager(productIdentifier, tourPersistence);
        // Audio is chosen by the track id from the intent together with this stop's id.
        GuideTourMedia media = tourPersistence.getTourMediaByTrack(trackId, tourStop.getId(), false);
        Uri audioUri = mediaFileManager.getMediaFileUri(getContext(), media);
        audioPlayerView.setAudioUri(audioUri);

        String image = getStopImage(tourStop.getId());
        Uri imageUri = guideBundle.getFileUri(image);
        MediaMetadataCompat metadata = AudioUtil.createMediaMetadata(tourPersistence, tourStop, guide, imageUri);
        audioPlayerView.setAudioMetadata(metadata);

        // The event is built now, when the stop is bound, and handed to the player to report
        // later.
        TrackerEvent trackerEvent = tourMetrics.createAudioPlayedTrackerEvent(guideId, tourId, media);
        audioPlayerView.setTrackerEvent(trackerEvent);
    }

    private final OnClickListener progressButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // The popup is created lazily on the first tap, with productIdentifier, guideId and
            // isRemote as they are at that moment.
            if (progressPopup == null) {
                progressPopup = new TourProgressPopupView(progressIndicator, activity, productIdentifier, guideId, isRemote);
                progressPopup.refresh(tourStop);
            }

            // A tap while the popup is open does nothing more.
            if (!progressPopup.isShowing()) {
                progressPopup.show();
            }
        }
    };

    private final OnClickListener stopImageClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            long stopId = tourStop.getId();
            if (tourStop != null && tourPersistence.getTourStopImages(stopId).size() > 0) {
                // The gallery opens only when the stop has at least one image.
                TourGalleryActivity.start(activity, guideId, stopId);
            }
        }
    };

    /**
     * Checks if this is the first stop of the tour.
     *
     * @return true if this stop is rank 0, false otherwise
     */
    private boolean isOverallFirstStop() {
        if (tourStop == null) {
            return false;
        }

        // A null rank maps to -1, so a stop without a rank never counts as the first stop.
        int rank = tourStop.getRank() != null ? tourStop.getRank() : -1;
        return rank == 0;
    }

    private void showListenTutorialDialog() {
        // A single dialog instance is reused, so dismissListenTutorialDialog can close the one
        // that is shown.
        if (listenTutorialDialog == null) {
            listenTutorialDialog = TourListenTutorialDialogFragment.newInstance();
        }

        listenTutorialDialog.show(activity);
    }

    private void dismissListenTutorialDialog() {
        if (listenTutorialDialog != null) {
            listenTutorialDialog.dismiss();
        }
    }
}
