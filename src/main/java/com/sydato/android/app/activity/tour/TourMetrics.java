/*
 * Builds analytics events with TrackerEventBuilder and sends them through
 * AnalyticsTrackerUtil.trackEvent. Audio downloads and tour starts use a keyed queue: the enqueue
 * method stores an event under a fixed key, and the matching track method sends something only
 * while an event is queued under that key. Events that carry a location go through the private
 * track helper, which sets latitude and longitude to null when no location is given. autoPlayAudio
 * is the one piece of state, and it only affects audio-played events built after it is set.
 */
package com.sydato.android.app.activity.tour;

import android.location.Location;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourMedia;
import com.sydato.persistence.guide.GuideTourStop;

/**
 * Reports the tour's analytics events. A download and a tour start are enqueued first (with what
 * is known then) and sent once their outcome or the user's location is known.
 */
public class TourMetrics {
    /**
     * Queue keys that pair each enqueue method with its later track method.
     */
    private static final String AUDIO_DOWNLOAD_KEY = "tour_audio_download";
    private static final String TOUR_STARTED_KEY = "tour_started";

    /**
     * Copied into the "autoplay" property of each audio-played event built afterwards; false until
     * set.
     */
    private boolean autoPlayAudio;

    public void setAutoPlayAudio(boolean autoPlayAudio) {
        this.autoPlayAudio = autoPlayAudio;
    }

    /**
     * Stores the download event with only its ids; trackAudioDownload adds the outcome later.
     */
    public void enqueueAudioDownload(long guideId, long tourId, long trackId) {
        AnalyticsTrackerUtil.enqueueTrackingEvent(AUDIO_DOWNLOAD_KEY, new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_AUDIO_DOWNLOAD)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_GUIDE_ID, guideId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_ID, tourId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_TRACK_ID, trackId)
                .build());
    }

    public void trackAudioDownload(boolean completed, float fractionCompleted, long fileSize, boolean cancelled) {
        // With no event queued under the key there is nothing to complete, so no event is sent.
        if (!AnalyticsTrackerUtil.isTrackingEventQueued(AUDIO_DOWNLOAD_KEY)) {
            return;
        }
        // The queued event keeps its ids and gains the outcome. A download cancelled at 40% gives
        // did-complete false, cancelled true and fraction 0.4, along with the file size.
        TrackerEvent event = AnalyticsTrackerUtil.dequeueTrackingEvent(AUDIO_DOWNLOAD_KEY);
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_DOWNLOAD_DID_COMPLETE, completed);
        event.addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_DOWNLOAD_CANCELLED, cancelled);
        event.addProperty("fraction_completed", fractionCompleted);
        event.addProperty("file_size", fileSize);
        AnalyticsTrackerUtil.trackEvent(event);
    }

    /**
     * At this point only the event name is known; the ids and the location come with
     * trackTourStarted.
     */
    public void enqueueTourStarted() {
        AnalyticsTrackerUtil.enqueueTrackingEvent(TOUR_STARTED_KEY, new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_TOUR_STARTED).build());
    }

    /** Sends the start enqueued for this run of the tour, once. */
    public void trackTourStarted(long guideId, String productIdentifier, GuideTour tour, Location location) {
        // A null tour returns before dequeuing, so the queued start is still there for a later
        // call.
        if (tour == null || !AnalyticsTrackerUtil.isTrackingEventQueued(TOUR_STARTED_KEY)) {
            return;
        }
        // The queued event is taken out only to consume it; its contents are dropped, and track
        // builds and sends a new event with ids and location.
        AnalyticsTrackerUtil.dequeueTrackingEvent(TOUR_STARTED_KEY);
        track(AnalyticsTrackerUtil.EVENT_NAME_TOUR_STARTED, guideId, productIdentifier, tour.getId(), null, location);
    }

    public void trackTourEnded(long guideId, String productIdentifier, GuideTour tour, Location location) {
        // Needs no enqueue; a null tour sends nothing.
        if (tour != null) {
            track(AnalyticsTrackerUtil.EVENT_NAME_TOUR_ENDED, guideId, productIdentifier, tour.getId(), null, location);
        }
    }

    public void trackTourStopReached(long guideId, String productIdentifier, GuideTourStop stop, Location location) {
        // Takes the tour id from the stop, so the stop must not be null or getTourId throws.
        track(AnalyticsTrackerUtil.EVENT_NAME_TOUR_STOP_REACHED, guideId, productIdentifier, stop.getTourId(), stop.getId(), location);
    }

    public void trackTourStopDeclaration(long guideId, String productIdentifier, GuideTourStop stop, Location location) {
        track(AnalyticsTrackerUtil.EVENT_NAME_TOUR_STOP_DECLARATION, guideId, productIdentifier, stop.getTourId(), stop.getId(), location);
    }

    /**
     * Returns the event without sending it. AudioPlayerService.setTrackerEvent takes such an event
     * and sends it on each playback start. A null media leaves the stop, track and media ids null.
     * autoplay is read now, at build time.
     */
    public TrackerEvent createAudioPlayedTrackerEvent(long guideId, long tourId, GuideTourMedia media) {
        return new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_AUDIO_PLAYED)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_GUIDE_ID, guideId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_ID, tourId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_STOP_ID, media != null ? media.getTourStopId() : null)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_TRACK_ID, media != null ? media.getTrackId() : null)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_MEDIA_ID, media != null ? media.getId() : null)
                .addProperty("autoplay", autoPlayAudio)
                .build();
    }

    /**
     * Sent at once, without any queue.
     */
    public void trackTourConcludingActionTap(long tourId, int position, String name) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_TOUR_CONCLUDING_ACTION_TAPPED)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_ID, tourId)
                .addProperty("position", position)
                .addProperty("name", name)
                .build());
    }

    public void trackTourSkipToDestinationOpened(long tourId) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_TOUR_SKIP_TO_DESTINATION_OPENED)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_ID, tourId)
                .build());
    }

    public void trackTourSkipToDestinationFollowed(long tourId, long stopId) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_TOUR_SKIP_TO_DESTINATION_FOLLOWED)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_ID, tourId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_STOP_ID, stopId)
                .build());
    }

    /**
     * tourId and stopId are boxed so that tour-level events can pass null as stopId. A null
     * location gives null latitude and longitude.
     */
    private void track(String name, long guideId, String productIdentifier, Long tourId, Long stopId, Location location) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(name)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_GUIDE_ID, guideId)
                .addProperty("product_identifier", productIdentifier)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_ID, tourId)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_TOUR_STOP_ID, stopId)
                .addProperty("latitude", location != null ? location.getLatitude() : null)
                .addProperty("longitude", location != null ? location.getLongitude() : null)
                .build());
    }
}
