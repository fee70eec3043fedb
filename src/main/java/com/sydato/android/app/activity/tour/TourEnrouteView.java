/*
 * A FrameLayout page shown while the user travels to the next tour stop. It reads the guide and
 * tour ids from the host activity's intent and loads the tour. Unless that tour has GPS disabled,
 * it places a geofence around the stop, and entering that fence counts as arrival. refresh(stop)
 * loads the stop's name, map position, geofence and audio. onPageSelected then marks the stop en
 * route, refreshes the views, connects location services and may autoplay audio. Arrival reaches
 * the GeofenceEventListener from the fence, or the NavigationPageClickListener from the
 * reached-stop button or a remote tour's automatic button fill; an inner observer forwards
 * activity lifecycle calls to the map and the position detector.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.sydato.analytics.TrackerEvent;
import com.sydato.android.R;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;
import com.sydato.android.app.activity.tour.audio.AudioUtil;
import com.sydato.android.app.activity.tour.audio.DevicePositionDetector;
import com.sydato.android.app.activity.tour.media.TourMediaFileManager;
import com.sydato.android.util.PermissionsUtil;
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
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.WaitingProgressBar;
import com.sydato.ui.util.AppThemeUtil;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.List;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

public class TourEnrouteView extends FrameLayout implements NavigationPageView, AnimationCompleteListener {
    /**
     * Geofence radius in metres, the unit Geofence.Builder.setCircularRegion expects.
     */
    private static final float GEOFENCE_RADIUS = 30.48F; // 100 feet
    private String productIdentifier;
    private long guideId = 0;
    private long trackId = 0;
    private long tourId = 0;
    private GuideTourStop tourStop;
    /**
     * Set only by arriveAtStop(Location) and never reset here, so one instance records at most one
     * arrival.
     */
    private boolean arrivedAtStop = false;
    /**
     * Picks the instruction text and moves audio autoplay from onPageSelected to setAudioService.
     */
    private boolean firstStop = false;
    private final TourPreferences tourPreferences;
    private GuideTour tour;

    private TourStopGeofenceReceiver geofenceReceiver;

    private NavigationPageClickListener pageClickListener;
    private GeofenceEventListener geofenceEventListener;

    private TourProgressIndicatorView walkingManProgressIndicator;
    private TextView instructionLabel;
    private TextView stopName;
    private TourEnrouteMapView mapView;
    private TourProgressPopupView progressPopup;
    private TourSkipDestinationFabView skipDestinationFabView;
    private CircularMaskView circularMask;
    private TourAudioPlayerView audioPlayerView;
    private StopImagePopupView imagePopup;
    private TourMetrics metrics;
    private ComponentButton reachedStopButton;
    private WaitingProgressBar waitingProgressBar;
    /**
     * Fill length passed to WaitingProgressBar.startWaiting for remote tours, after the delay
     * below.
     */
    private int CONTINUE_BUTTON_FILL_DURATION = 2500;
    /**
     * Milliseconds passed to postDelayed between the map zoom finishing and the button fill
     * starting.
     */
    private int POST_FILL_ANIMATION_DELAY = 500;

    private GoogleGeofenceManager geofenceHelper;

    private DevicePositionDetector devicePositionDetector;

    private final TourPersistence tourPersistence;

    /**
     * Remote tours hide the progress indicator and skip button, label the button Continue, log no
     * stop declaration and advance automatically after the map zoom.
     */
    private boolean isRemote;

    private final ObservableActivity activity;

    /**
     * Order matters: the activity must be found before its intent is read, and guideId and tourId
     * must be extracted before the persistence lookups. The geofence helper and receiver exist
     * only when GPS is used, and every later use of them is guarded by usingGps() or a null check.
     */
    public TourEnrouteView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The host activity must be an ObservableActivity, or this cast throws ClassCastException.
        activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        extractIntentExtras();

        // Routes the activity's lifecycle calls to the map view and position detector. It is
        // unregistered in onDetachedFromWindow.
        activity.activityObservable.register(activityObserver);

        tourPreferences = Persistence.TOUR_PREFERENCES.get();
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        tour = tourPersistence.getGuideTour(tourId);

        if (usingGps()){
            geofenceHelper = new GoogleGeofenceManager(getContext());
            geofenceReceiver = new TourStopGeofenceReceiver();
        }

        metrics = new TourMetrics();

        devicePositionDetector = new DevicePositionDetector(getContext());
        devicePositionDetector.setDevicePositionListener(devicePositionListener);

        // The tour counts as remote when the tour preferences record REMOTE as its type for this
        // product and tour.
        isRemote = Persistence.TOUR_PREFERENCES.get().isTourType(productIdentifier, tourId, TourType.REMOTE.name());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // MapView needs its lifecycle forwarded, so attaching resumes it.
        mapView.onResume();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Releases the same things as cleanUp except the audio player. It also drops the activity
        // observer and cancels any pending button fill.
        devicePositionDetector.unregisterListener();
        if (usingGps()){
            GeofenceReceiver.unregisterGeofenceReceiver(activity, geofenceReceiver);
            disconnectLocationServices();
        }
        circularMask.cleanup();
        mapView.cleanup();
        activity.activityObservable.unregister(activityObserver);
        waitingProgressBar.cancel();
    }

    /**
     * A missing intent or missing extras leave the defaults: null product identifier and zero ids.
     * If parsing throws, the trace is printed and any fields set before the failure keep their
     * values. getLong gives 0 for an absent key.
     */
    private void extractIntentExtras() {
        // Extract intent extras:
        Intent intent = activity.getIntent();
        if (intent == null) {
            return;
        }
        Bundle extras = intent.getExtras();
        if (extras != null) {
            try {
                GuideParams params = new GuideParams(extras);
                Guide guide = params.getGuide();
                // Without a guide in the params, the product identifier becomes "" and guideId 0,
                // so later product-dependent steps return early.
                this.productIdentifier = (guide != null)
                        ? params.getGuide().getProductIdentifier() : "";
                this.guideId = (guide != null)
                        ? guide.getGuideId() : 0L;
                this.trackId = extras.getLong("trackId");
                this.tourId = extras.getLong("id");
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs when the page is left by going to the next page or skipping. Unlike
     * onDetachedFromWindow it also cleans up the audio player, and it keeps the activity observer
     * registered.
     */
    private void cleanUp() {
        if (usingGps()) {
            disconnectLocationServices();
            GeofenceReceiver.unregisterGeofenceReceiver(activity, geofenceReceiver);
        }
        mapView.cleanup();
        circularMask.cleanup();
        devicePositionDetector.unregisterListener();
        audioPlayerView.cleanup();
    }

    private boolean hasStopImage(long stopId) {
        return tourPersistence.getTourStopImages(stopId).size() > 0;
    }

    public void setGeofenceEventListener(GeofenceEventListener geofenceEventListener) {
        this.geofenceEventListener = geofenceEventListener;
    }

    @Override
    public void setNavigationPageClickListener(NavigationPageClickListener pageClickListener) {
        this.pageClickListener = pageClickListener;
    }

    /**
     * Metrics record the autoplay choice whether or not playback starts.
     */
    private void autoPlayAudio() {
        boolean autoPlay = audioPlayerView.shouldAutoplay();
        metrics.setAutoPlayAudio(autoPlay);

        if (autoPlay) {
            audioPlayerView.play();
        }
    }

    /**
     * The popup is created on the first tap and refreshed with the current stop then.
     * onPageSelected refreshes it after that.
     */
    private OnClickListener progressButtonClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {

            if (progressPopup == null) {
                progressPopup = new TourProgressPopupView(walkingManProgressIndicator, activity,
                                productIdentifier, guideId, isRemote);
                progressPopup.refresh(tourStop);
            }
            if (!progressPopup.isShowing()) {
                progressPopup.show();
            }
        }
    };

    private OnClickListener reachedStopClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            moveToNextStop();
        }
    };


    /**
     * Passes the event on to the label's own handling first. A press then shows the stop image and
     * a release dismisses it, so the image shows only while the finger is down. A release with no
     * popup showing returns false.
     */
    private OnTouchListener labelTouchListener = new OnTouchListener() {
        @Override
        public boolean onTouch(View view, MotionEvent event) {
            view.onTouchEvent(event);
            if (imagePopup != null && imagePopup.isShowing() &&
                    event.getAction() == MotionEvent.ACTION_UP) {
                dismissImagePopup();
                return true;
            } else if (event.getAction() == MotionEvent.ACTION_DOWN) {
                showImagePopup();
                return true;
            }
            return false;
        }
    };

    /**
     * Runs when a remote tour's button fill completes, advancing as if the button were tapped.
     */
    private WaitingProgressBar.Listener onButtonFillComplete = () -> moveToNextStop();

    /**
     * Disables the button at once so repeated taps cannot advance twice. Location stays null when
     * GPS is off. Non-remote tours also log a stop declaration, but every call logs a stop
     * reached. The popup is dismissed and the fill cancelled before the listener moves the pager
     * on.
     */
    private void moveToNextStop() {
        reachedStopButton.setEnabled(false);

        Location location = null;
        if (usingGps()) {
            location = geofenceHelper.getMyLocation();
            tourPreferences.saveLocation(location);
        }

        if (!isRemote) {
            metrics.trackTourStopDeclaration(guideId, productIdentifier, tourStop, location);
        }

        metrics.trackTourStopReached(guideId, productIdentifier, tourStop, location);

        if (progressPopup != null && progressPopup.isShowing()) {
            progressPopup.dismiss();
        }
        waitingProgressBar.cancel();

        if (pageClickListener != null) {
            pageClickListener.onNextClicked();
        }
    }

    /**
     * The image is loaded when the popup is first created. The popup is shown only if the current
     * stop has at least one image.
     */
    private void showImagePopup() {

        if (imagePopup == null) {
            imagePopup = new StopImagePopupView(this);
            setPopupImage();
        }

        if (hasStopImage(tourStop.getId())) {
            imagePopup.show();
        }
    }

    /**
     * Uses the stop's first image name and resolves it to a file URI inside the product's guide
     * bundle. It does nothing without a product id, a stop, or an image name.
     */
    private void setPopupImage() {
        if (imagePopup == null || TextUtils.isEmpty(productIdentifier) || tourStop == null) {
            return;
        }

        String imageName = getStopImage(tourStop.getId());
        if (!TextUtils.isEmpty(imageName)) {
            GuideBundle guideBundle = GuideBundleFactory.get(productIdentifier, getContext());
            imagePopup.setImage(guideBundle.getFileUri(imageName));
        }
    }

    private void dismissImagePopup() {
        if (imagePopup != null) {
            imagePopup.dismiss();
        }
    }

    /**
     * Binds the child views once the layout is inflated. tourId and productIdentifier are already
     * set by the constructor, so the map and skip button can be given them here.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        circularMask = findViewById(R.id.circularMask);

        instructionLabel = findViewById(R.id.instructionLabel);
        instructionLabel.setOnTouchListener(labelTouchListener);
        instructionLabel.setTextColor(AppThemeUtil.getColor(getContext(), R.color.navbar_text_main));

        stopName = findViewById(R.id.stopName);
        stopName.setOnTouchListener(labelTouchListener);
        stopName.setTextColor(AppThemeUtil.getColor(getContext(), R.color.navbar_text_main));

        mapView = findViewById(R.id.mapView);
        mapView.setTourId(tourId);

        // Gives the map the bundle stored in the intent extra "savedInstanceState", or null. The
        // observer's onPostCreate later calls onCreate again with the activity's saved state.
        mapView.onCreate(getSavedInstanceState());
        mapView.setMapZoomAnimationCompleteListener(this);

        walkingManProgressIndicator = findViewById(R.id.progressIndicator);
        walkingManProgressIndicator.setOnClickListener(progressButtonClickListener);
        walkingManProgressIndicator.themeForEnroute();

        skipDestinationFabView = findViewById(R.id.skipToDestination);
        skipDestinationFabView.themeForEnroute();
        skipDestinationFabView.setTour(productIdentifier, guideId, tourId);

        audioPlayerView = findViewById(R.id.audioPlayer);
        audioPlayerView.setIconTintColor(R.color.navbar_text_main);

        reachedStopButton = findViewById(R.id.reachedStop);
        reachedStopButton.setOnClickListener(reachedStopClickListener);

        waitingProgressBar = findViewById(R.id.waitingProgress);

        this.setBackgroundColor(AppThemeUtil.getColor(getContext(), R.color.navbar_bgd));

        audioPlayerView.setVisibility(View.GONE);

        // INVISIBLE keeps the hidden views' layout space, unlike GONE.
        if (isRemote) {
            walkingManProgressIndicator.setVisibility(INVISIBLE);
            skipDestinationFabView.setVisibility(INVISIBLE);
            reachedStopButton.setText(R.string.CONTINUE);
        } else {
            walkingManProgressIndicator.setVisibility(VISIBLE);
            skipDestinationFabView.setVisibility(VISIBLE);
            reachedStopButton.setText(R.string.IVE_REACHED_THIS_STOP);
        }

        // Runs last because it needs instructionLabel bound.
        setInstructionLabel();
    }

    /**
     * Returns null when there is no intent or no such extra.
     */
    private Bundle getSavedInstanceState() {
        Intent intent = activity.getIntent();
        return intent != null
                ? intent.getBundleExtra("savedInstanceState")
                : null;
    }

    /**
     * Marks the stop en route, shows the user's location and refreshes the map, indicator and any
     * open popup. With GPS, it registers the receiver and connects the helper. Motion tracking
     * starts only when the stop has audio. The first stop skips autoplay here because
     * setAudioService plays it.
     */
    @Override
    public void onPageSelected() {
        setEnroute(tourStop);

        if (usingGps()) {
            mapView.enableMyLocation();
        }

        mapView.refresh(tourStop);
        walkingManProgressIndicator.refresh(tourStop);

        if (progressPopup != null) {
            progressPopup.refresh(tourStop);
        }

        if (usingGps()) {
            GeofenceReceiver.registerGeofenceReceiver(activity, geofenceReceiver);
            geofenceHelper.connect();
        }

        if (audioPlayerView.isAudioAvailable()) {
            devicePositionDetector.registerListener();
        }

        if (!firstStop) {
            autoPlayAudio();
        }
    }


    @Override
    public void onNextPage() {
        cleanUp();
    }

    @Override
    public void onSkipToStop() {
        cleanUp();
    }

    /**
     * @param stop the GuideTourStop to refresh with.
     */
    public void refresh(GuideTourStop stop) {
        this.tourStop = stop;
        setStopName(tourStop);
        setMapView(tourStop);
        setGeofence(tourStop);
        setAudioPlayer(tourStop);
    }

    /**
     * Stores the en-route flag under the product and the stop's own tour id. It does nothing
     * without both.
     */
    private void setEnroute(GuideTourStop stop) {
        if (TextUtils.isEmpty(productIdentifier) || stop == null) {
            return;
        }

        tourPreferences.setEnrouteToStop(productIdentifier, stop.getTourId(), true);
    }

    private void setStopName(GuideTourStop stop) {
        String name = stop != null ? stop.getName() : "";
        stopName.setText(name);
    }

    /**
     * Uses the bound progress indicator, so it must run after inflation. With GPS it registers the
     * receiver and connects, as onPageSelected does. For the first stop of a non-remote tour it
     * also asks for location permission, and a granted result registers the geofence through the
     * activity observer.
     */
    public void setAsFirstStop(boolean firstStop, boolean cameFromOverview) {
        this.firstStop = firstStop;
        setInstructionLabel();
        if (mapView != null) {
            // && binds tighter than ||, so the map is told when the stop's rank is non-null and 0,
            // or when the user came from the overview. Both cases need a non-null stop.
            if (tourStop != null && (tourStop.getRank() != null && tourStop.getRank().doubleValue() == 0.0 || cameFromOverview)) {
                mapView.setAsFirstStop(firstStop);
            }
        }
        walkingManProgressIndicator.refresh(tourStop);

        if (usingGps()) {
            GeofenceReceiver.registerGeofenceReceiver(activity, geofenceReceiver);
            geofenceHelper.connect();
        }

        if (firstStop && audioPlayerView != null && audioPlayerView.isAudioAvailable()) {
            devicePositionDetector.registerListener();
        }

        if (firstStop && !isRemote) {
            PermissionsUtil.showLocationRequest(activity, R.string.LOCATION_PERMISSION_MAP_MESSAGE, true);
        }
    }

    /**
     * Remote tours get the same text whether or not this is the first stop.
     */
    public void setInstructionLabel() {
        if (isRemote) {
            instructionLabel.setText(R.string.TOUR_REMOTE_INSTRUCTION);
        } else {
            if (firstStop && instructionLabel != null) {
                instructionLabel.setText(R.string.PLEASE_PROCEED_TO);
            } else if (instructionLabel != null) {
                instructionLabel.setText(R.string.FOLLOW_THE_PATH_TO);
            }
        }
    }

    /**
     * The request id is the stop id as text, only enter transitions fire, and the fence never
     * expires. Each stop replaces the fence given to the helper.
     */
    private void setGeofence(GuideTourStop tourStop) {
        if (tourStop == null || !usingGps()) {
            return;
        }

        Geofence stopGeofenceRequest = new Geofence.Builder()
                .setRequestId(String.valueOf(tourStop.getId()))
                .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER)
                .setCircularRegion(tourStop.getLatitude().floatValue(), tourStop.getLongitude().floatValue(), GEOFENCE_RADIUS)
                .setExpirationDuration(Geofence.NEVER_EXPIRE)
                .build();

        geofenceHelper.setGeofence(stopGeofenceRequest);
    }

    /**
     * Without GPS the helper was never created, so this returns early. The fence is unregistered
     * before the connection is closed.
     */
    private void disconnectLocationServices() {
        if (geofenceHelper == null || !usingGps()) { return; }

        geofenceHelper.unregisterGeofence();
        geofenceHelper.disconnect();
    }

    /**
     * Finds the stop's media in the current track, then gives the player its file URI, media
     * metadata with the stop image, and a tracker event for playback. The local tourPersistence
     * and tourId shadow the fields; tourId here comes from the stop. The player is left hidden.
     */
    private void setAudioPlayer(GuideTourStop tourStop) {
        if (audioPlayerView == null || tourStop == null || TextUtils.isEmpty(productIdentifier)) {
            return;
        }

        GuideBundle guideBundle = GuideBundleFactory.get(productIdentifier, getContext());
        TourPersistence tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        // GuideSet looks guides up by int id, so guideId is narrowed.
        Guide guide = GuideSet.get().getDownloadedWithId((int) guideId);
        TourMediaFileManager mediaFileManager = new TourMediaFileManager(productIdentifier, tourPersistence);

        long tourId = tourStop.getTourId();
        GuideTourMedia tourMedia = tourPersistence.getTourMediaByTrack(trackId,
            tourStop.getId(), true);
        Uri mediaFileUri = mediaFileManager.getMediaFileUri(getContext(), tourMedia);
        audioPlayerView.setAudioUri(mediaFileUri);

        MediaMetadataCompat mediaMetadata =
            AudioUtil.createMediaMetadata(tourPersistence, tourStop, guide,
                guideBundle.getFileUri(getStopImage(tourStop.getId())));
        audioPlayerView.setAudioMetadata(mediaMetadata);

        TrackerEvent audioPlayedEvent = metrics.createAudioPlayedTrackerEvent(guideId, tourId,
                                                                              tourMedia);

        audioPlayerView.setTrackerEvent(audioPlayedEvent);

        audioPlayerView.setVisibility(GONE);
    }

    /**
     * Returns the first image name, or "" when the stop has no images.
     */
    private String getStopImage(long stopId) {
        String result = "";

        List<GuideTourStopImage> images = tourPersistence.getTourStopImages(stopId);
        if (!images.isEmpty()) {
            result = images.get(0).getImage();
        }

        return result;
    }

    /**
     * Reuses the current location when the activity resumes after a geofence arrival was recorded;
     * the arrival, handled already, is not repeated.
     */
    private void arriveAtStop() {
        // Without GPS nothing is done.
        if (usingGps()){
            arriveAtStop(geofenceHelper.getMyLocation());
        }
    }

    private void arriveAtStop(Location location) {
        // An arrival is handled once: a resume or another fence event after it changes nothing.
        if (arrivedAtStop) {
            return;
        }
        arrivedAtStop = true;
        // Saves the location and logs the stop as reached. Location services are then closed,
        // because this stop's fence is no longer needed, before the listener is told.
        tourPreferences.saveLocation(location);
        metrics.trackTourStopReached(guideId, productIdentifier, tourStop, location);
        disconnectLocationServices();
        if (geofenceEventListener != null) {
            geofenceEventListener.onArrived();
        }
    }

    private void setMapView(GuideTourStop tourStop) {
        if (tourStop != null) {
            mapView.setTourStop(tourStop);
        }
    }

    /**
     * If the tour could not be loaded, GPS is assumed on; otherwise the tour's gps-disabled flag
     * decides.
     */
    private boolean usingGps(){
        return tour != null ?  !tour.getGpsDisabled() : true;
    }

    /**
     * The first stop's autoplay waits for the audio service, since onPageSelected skips it for
     * that stop.
     */
    public void setAudioService(AudioPlayerService audioPlayerService) {
        if (audioPlayerView != null) {
            audioPlayerView.setAudioService(audioPlayerService);
        }

        if (firstStop) {
            autoPlayAudio();
        }
    }

    /**
     * Remote tours only: 500 ms after the zoom ends the button starts filling, and when the fill
     * completes the page advances through moveToNextStop.
     */
    @Override
    public void mapZoomAnimationComplete() {
        if (isRemote) {
            this.postDelayed(new Runnable() {
                @Override
                public void run() {
                    waitingProgressBar.startWaiting(CONTINUE_BUTTON_FILL_DURATION,
                            onButtonFillComplete);
                }
            }, POST_FILL_ANIMATION_DELAY);

        }
    }

    /**
     * With a headset on, the stream is left as it is. A flat, moving device switches playback to
     * the voice-call stream; any other reading uses the music stream.
     */
    private DevicePositionDetector.Listener devicePositionListener = new DevicePositionDetector.Listener() {
        @Override
        public void onPositionUpdate(boolean planar, boolean moving) {
            if (audioPlayerView.isHeadsetOn()) {
                return;
            }

            if (planar && moving) {
                audioPlayerView.setStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                audioPlayerView.setStreamType(AudioManager.STREAM_MUSIC);
            }
        }
    };

    /**
     * Forwards activity lifecycle events to the map view. Pausing stops motion tracking, and
     * resuming restarts it when audio exists.
     */
    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public void onPostCreate(Bundle saved) {
            super.onPostCreate(saved);
            mapView.onCreate(saved);
        }

        @Override
        public void onSaveInstanceState(Bundle saved) {
            super.onSaveInstanceState(saved);
            mapView.onSaveInstanceState(saved);
        }

        @Override
        public void onLowMemory() {
            super.onLowMemory();
            mapView.onLowMemory();
        }

        @Override
        public void onPause() {
            super.onPause();

            devicePositionDetector.unregisterListener();
            mapView.onPause();
        }

        @Override
        public void onResume() {
            super.onResume();

            mapView.onResume();

            if (audioPlayerView.isAudioAvailable()) {
                devicePositionDetector.registerListener();
            }

            // After an arrival, arriveAtStop(Location) returns at its flag check, so resuming adds
            // nothing.
            if (arrivedAtStop) {
                arriveAtStop();
            }
        }

        @Override
        public void onDestroy() {
            super.onDestroy();

            mapView.onDestroy();
        }

        @Override
        public void onRequestPermissionsResult(
                    int requestCode,
                    String[] permissions,
                    int[] grantResults) {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            if (PermissionsUtil.requestedPermissionGranted(grantResults)) {
                // Only the location request registers the fence, and the helper exists only when
                // GPS is used.
                if (requestCode == PermissionsUtil.LOCATION_REQUEST_CODE && geofenceHelper != null) {
                    geofenceHelper.registerGeofence();
                }
            }
        }
    };

    /**
     * Ignores null events, errored events and any transition other than entering. Arrival uses the
     * location that triggered the fence.
     */
    public class TourStopGeofenceReceiver extends GeofenceReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            GeofencingEvent event = GeofencingEvent.fromIntent(intent);
            if (event == null
                    || event.hasError()
                    || event.getGeofenceTransition() != Geofence.GEOFENCE_TRANSITION_ENTER) {
                return;
            }
            arriveAtStop(event.getTriggeringLocation());
        }
    }
}
