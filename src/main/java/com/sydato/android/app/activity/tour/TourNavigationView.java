/*
 * A FrameLayout that runs a guided tour as a paged sequence: each remaining stop gets an en-route
 * page and a stop page, and one conclusion page follows them. It follows its host activity's
 * lifecycle through a registered observer. After creation it binds the audio service, on start and
 * stop it connects and disconnects the location manager, and when state is saved it posts the page
 * list as a sticky EventBus event. Next-clicks and geofence arrivals both advance the pager; if
 * audio is playing they fade it out first and advance from the fade callback. Selecting the last
 * page records tour-end metrics and resets stored stop progress, and advancing past it finishes
 * the activity.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.common.api.GoogleApiClient;
import com.sydato.android.R;
import com.sydato.android.app.activity.tour.audio.AudioPlayerService;
import com.sydato.android.view.DisableableViewPager;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.TourPreferences;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.ArrayList;
import java.util.List;

public class TourNavigationView extends FrameLayout {
    private final ObservableActivity activity;
    private final TourPersistence tourPersistence;
    private final TourPreferences tourPreferences;
    /**
     * Filled by extractExtras before persistence is looked up; it stays 0 when the intent has no
     * extras or parsing fails.
     */
    private long guideId;
    private long trackId;
    private String productIdentifier;
    /**
     * A value of 0 means no tour was given; getTour then picks the first stored tour and writes
     * its id back here.
     */
    private long tourId;
    private NavigationPagerAdapter pagerAdapter;
    /**
     * The same list is handed to the adapter and saved in the sticky event, so a recreated screen
     * shows the same pages.
     */
    private List<NavigationPage> pages;
    private DisableableViewPager viewPager;
    /**
     * Set on bind and cleared on unbind, so unbindFromService unbinds at most once per bind.
     */
    private boolean isBound = false;
    /**
     * Set after a skip-to-stop and carried through saved state, so the adapter keeps the setting
     * after recreation.
     */
    private boolean skipShowingPathForFirstStop = false;
    private GoogleMyLocationManager myLocationHelper;
    private TourMetrics metrics;

    /**
     * Playing audio is faded out before moving on, and navigateToNextStop then runs from
     * fadeCallback. With no bound service or no playback, the pager advances at once.
     */
    private NavigationPageClickListener navPageChangeListener = new NavigationPageClickListener() {
        @Override
        public void onNextClicked() {
            if (audioPlayerService != null && audioPlayerService.isPlaying()) {
                audioPlayerService.fadeOut(1000, fadeCallback);
            } else {
                navigateToNextStop();
            }
        }
    };

    /**
     * Arrival at a geofence advances exactly like a next-click, including the fade-out when audio
     * is playing.
     */
    private GeofenceEventListener geofenceEventListener = new GeofenceEventListener() {
        @Override
        public void onArrived() {
            if (audioPlayerService != null && audioPlayerService.isPlaying()) {
                audioPlayerService.fadeOut(1000, fadeCallback);
            } else {
                navigateToNextStop();
            }
        }
    };

    private AudioPlayerService.AudioFadeCallback fadeCallback = new AudioPlayerService.AudioFadeCallback() {
        @Override
        public void onFadeFinished() {
            navigateToNextStop();
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {
        }

        @Override
        public void onPageSelected(int page) {
            // The service is handed to the new page view before its onPageSelected, so the page
            // can already use it.
            NavigationPageView view = getPageView(page);
            if (view != null) {
                setAudioPlayerService(view);
                view.onPageSelected();
            }
            // On the conclusion page the tour counts as ended: location and metrics are saved, and
            // stored stop progress is reset.
            if (isLastPage()) {
                Location userLoc = myLocationHelper.getMyLocation();
                tourPreferences.saveLocation(userLoc);
                metrics.trackTourEnded(guideId, productIdentifier, getTour(), userLoc);
                resetCurrentStop();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
        }
    };

    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            // Only a successful result for request code 10 triggers skipToStop; every result is
            // still passed to the superclass.
            if (requestCode == 10 &&
                    resultCode == Activity.RESULT_OK) {
                skipToStop();
            }

            return super.onActivityResult(requestCode, resultCode, data);
        }

        @Override
        public void onDestroy() {
            if (isLastPage()) {
                resetCurrentStop();
            }

            // The sticky state is cleared and the service unbound only when the activity is really
            // finishing. A recreated screen can then still restore its pages in onFinishInflate.
            if (activity.isFinishing()) {
                clearNavState();
                unbindFromService();
            }

            super.onDestroy();
        }

        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            super.onPostCreate(savedInstanceState);

            // A null bundle means a first creation, so the tour start is queued once and not again
            // after recreation.
            if (savedInstanceState == null) {
                metrics.enqueueTourStarted();
            }

            bindToService();
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            // The sticky event posted here is consumed by restoreNavState when the view is
            // inflated again.
            saveNavState();
        }

        @Override
        public void onStart() {
            super.onStart();
            // Connecting leads to connectionCallbacks.onConnected, which records the tour-start
            // location and metrics.
            myLocationHelper.connect();
        }

        @Override
        public void onStop() {
            super.onStop();
            myLocationHelper.disconnect();
        }
    };

    private GoogleApiClient.ConnectionCallbacks connectionCallbacks = new GoogleApiClient.ConnectionCallbacks() {
        @Override
        public void onConnected(Bundle bundle) {
            Location userLoc = myLocationHelper.getMyLocation();
            tourPreferences.saveLocation(userLoc);
            metrics.trackTourStarted(guideId, productIdentifier, getTour(), userLoc);
        }

        @Override
        public void onConnectionSuspended(int i) {
        }
    };

    private AudioPlayerService audioPlayerService;
    private ServiceConnection audioConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast expects the in-process binder of AudioPlayerService. The current page may
            // have been selected before the connection existed, so it receives the service here.
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) service;
            audioPlayerService = binder.getService();
            setAudioPlayerService(getPageView(viewPager.getCurrentItem()));
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // The field is set to null so the listeners fall back to navigating immediately.
            if (audioPlayerService != null) {
                audioPlayerService.stop();
            }
            audioPlayerService = null;
        }
    };

    public TourNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor there is no host activity, so the fields stay null and no setup
        // runs.
        if (isInEditMode()) {
            this.activity = null;
            this.tourPersistence = null;
            this.tourPreferences = null;
            return;
        }

        // Order matters: extractExtras must fill guideId before TOUR_PERSISTENCE is looked up with
        // it.
        this.activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        this.activity.activityObservable.register(activityObserver);
        extractExtras();
        this.tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        this.tourPreferences = Persistence.TOUR_PREFERENCES.get();
        this.tourPreferences.setCurrentMediaTrack(productIdentifier, tourId, trackId);
        this.tourPreferences.setTourStarted(productIdentifier, tourId);
        this.myLocationHelper = new GoogleMyLocationManager(getContext(), connectionCallbacks);
        this.metrics = new TourMetrics();
    }

    private void bindToService() {
        Intent intent = new Intent(getContext(), AudioPlayerService.class);
        // BIND_AUTO_CREATE starts the service if it isn't running.
        activity.bindService(intent, audioConnection, Context.BIND_AUTO_CREATE);
        isBound = true;
    }

    private void clearNavState() {
        org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(NavStateMarshaller.class);
    }

    /**
     * When the guide is missing, guideId becomes 0 and productIdentifier "". A RuntimeException
     * while parsing is only printed, and the fields keep whatever was set before it.
     */
    private void extractExtras() {
        if (activity.getIntent() == null) {
            return;
        }

        Bundle args = activity.getIntent().getExtras();

        if (args != null) {
            try {
                GuideParams guideParams = new GuideParams(args);
                Guide guide = guideParams.getGuide();
                this.guideId = guide != null ? guide.getGuideId() : 0;
                this.productIdentifier = guide != null ? guide.getProductIdentifier() : "";
                this.tourId = args.getLong("id", 0);
                this.trackId = args.getLong("trackId", 0);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Finds the page view whose tag equals its integer position. It returns null when no such view
     * exists or when the tagged view is not a NavigationPageView.
     */
    private NavigationPageView getPageView(int page) {
        try {
            return (NavigationPageView) viewPager.findViewWithTag(page);
        } catch (ClassCastException e) {
            return null;
        }
    }

    /**
     * For example, with tourId 0 and stored tours [A, B], this returns A and stores A's id, so
     * later calls use the direct lookup. It returns null when there are no tours.
     */
    private GuideTour getTour() {
        if (this.tourId > 0) {
            return this.tourPersistence.getGuideTour(this.tourId);
        }

        List<GuideTour> tours = this.tourPersistence.getGuideTours();

        if (!tours.isEmpty()) {
            this.tourId = tours.get(0).getId();
        }

        return tours.isEmpty() ? null : tours.get(0);
    }

    private boolean isLastPage() {
        // With 3 stops there are 7 pages, so index 6 is the last.
        return viewPager.getCurrentItem() == pagerAdapter.getCount() - 1;
    }

    private void navigateToNextStop() {
        int currentPage = viewPager.getCurrentItem();

        // Advancing from the conclusion page ends the screen. Otherwise the current page is told
        // first, then the pager moves one page.
        if (isLastPage()) {
            activity.finish();
        } else {
            NavigationPageView view = getPageView(currentPage);
            if (view != null) {
                view.onNextPage();
            }
            viewPager.nextPage();
        }
    }

    /**
     * Called when the last page is selected, or when the screen is destroyed
     * while on the last page.
     * <p/>
     * It will reset the stored status so it knows the user may need to walk to the
     * next stop again.
     */
    private void resetCurrentStop() {
        // Both a downloaded guide and a tour must exist; otherwise nothing is reset. A position of
        // -1 makes setAdapterContent start again from the first stop.
        Guide guide = GuideSet.get().getDownloadedWithId((int) guideId);
        GuideTour tour = getTour();

        if (tour == null || guide == null) {
            return;
        }

        TourPreferences tourPreferences = Persistence.TOUR_PREFERENCES.get();
        tourPreferences.setCurrentStopPosition(guide.getProductIdentifier(), tour.getId(), -1);
        tourPreferences.setEnrouteToStop(guide.getProductIdentifier(), tour.getId(), true);
    }

    /**
     * Removing the sticky event consumes it, so it is restored at most once. A ClassCastException
     * yields null, and pages are then rebuilt from persistence.
     */
    private NavStateMarshaller restoreNavState() {
        try {
            return org.greenrobot.eventbus.EventBus.getDefault().removeStickyEvent(NavStateMarshaller.class);
        } catch (ClassCastException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void saveNavState() {
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new NavStateMarshaller(pages, skipShowingPathForFirstStop));
    }

    private void setAdapterContent() {
        GuideTour tour = getTour();

        if (tour != null) {
            List<GuideTourStop> stops = tourPersistence.getTourStops(tour.getId());
            pages = new ArrayList<>();

            // Example: 5 stops with a stored position of 1.6. It rounds to 2, and 2 < 4, so pages
            // start at stop index 3: two pages each for stops 3 and 4, plus the conclusion, 5
            // pages in all. A stored -1 or 4 starts at stop 0.
            float stopPosition = tourPreferences.getCurrentStopPosition(productIdentifier, tour.getId());
            int roundedStopPosition = Math.round(stopPosition);
            int startingPosition = 0;

            /**
             * Remove the already seen stops from the pageset
             * e.g. if the user has already seen stop 2, skip showing stop 1 and 2 cards again
             */
            boolean shouldSkipPoisCompletely =
                    roundedStopPosition >= 0 && roundedStopPosition < stops.size() - 1;

            if (shouldSkipPoisCompletely) {
                startingPosition = roundedStopPosition + 1;
            }

            /**
             * Construct 2 pages for each stop & one last page for the tour itself
             */
            for (int i = startingPosition; i < stops.size(); i++) {
                GuideTourStop stop = stops.get(i);
                NavigationPage mapPage = new NavigationPage<>(stop, NavigationPage.TYPE_ENROUTE);
                pages.add(mapPage);

                NavigationPage stopPage = new NavigationPage<>(stop, NavigationPage.TYPE_STOP);
                pages.add(stopPage);
            }
            // The conclusion page carries the tour itself rather than a stop.
            pages.add(new NavigationPage<>(tour, NavigationPage.TYPE_CONCLUSION));

            pagerAdapter.setPages(pages);
        }

    }

    private void setAudioPlayerService(NavigationPageView view) {
        // Only stop and en-route views take the service; other page types are ignored. The service
        // may still be null if it is not yet connected.
        if (view != null && view instanceof TourStopView) {
            ((TourStopView) view).setAudioService(audioPlayerService);
        } else if (view != null && view instanceof TourEnrouteView) {
            ((TourEnrouteView) view).setAudioService(audioPlayerService);
        }
    }

    private void setNavAdapter() {
        NavStateMarshaller navState = restoreNavState();

        // Saved pages take priority over persistence. The skip flag is restored on the adapter
        // before the pages are set.
        if (navState != null && navState.savePages != null) {
            this.pages = navState.savePages;
            this.skipShowingPathForFirstStop = navState.skipShowingPathForFirstStop;
            pagerAdapter.setSkipShowingPathForFirstStop(navState.skipShowingPathForFirstStop);
            pagerAdapter.setPages(pages);
        } else {
            setAdapterContent();
        }
    }

    /**
     * Skip to the stop chosen in the activity that returned the result
     */
    private void skipToStop() {
        // The current page is told before the pages are rebuilt. The skip flag is set on the
        // adapter before setAdapterContent so the new pages use it.
        NavigationPageView pageView = getPageView(viewPager.getCurrentItem());
        if (pageView != null) {
            pageView.onSkipToStop();
        }

        tourPreferences.setEnrouteToStop(productIdentifier, tourId, true);
        skipShowingPathForFirstStop = true;
        pagerAdapter.setSkipShowingPathForFirstStop(true);
        setAdapterContent();

        /**
         * Setting the adapter again makes the pager reload its pages
         */
        viewPager.setAdapter(pagerAdapter);
    }

    private void unbindFromService() {
        if (isBound) {
            activity.unbindService(audioConnection);
            isBound = false;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering stops lifecycle callbacks from reaching a view that has left the window.
        activity.activityObservable.unregister(activityObserver);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        viewPager = findViewById(R.id.viewPager);
        // Swiping is disabled, so pages change only through nextPage and the listeners above.
        viewPager.setScrollEnabled(false);
        viewPager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter = new NavigationPagerAdapter(getContext(), navPageChangeListener, geofenceEventListener);
        viewPager.setAdapter(pagerAdapter);
        setNavAdapter();
        // Adding a listener does not report the page already shown, so the selection handler is
        // run for it once the pager has laid out its views.
        viewPager.post(() -> pageChangeListener.onPageSelected(viewPager.getCurrentItem()));
    }

    /**
     * Used as the sticky EventBus event; its class is also the key used to remove it.
     */
    private class NavStateMarshaller {
        private List<NavigationPage> savePages;
        private boolean skipShowingPathForFirstStop;

        private NavStateMarshaller(List<NavigationPage> savePages, boolean skipShowingPathForFirstStop) {
            this.savePages = savePages;
            this.skipShowingPathForFirstStop = skipShowingPathForFirstStop;
        }
    }

}
