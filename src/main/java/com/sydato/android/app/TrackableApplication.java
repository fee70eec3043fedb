package com.sydato.android.app;

import android.os.Bundle;

import com.sydato.analytics.AnalyticsTrackerFactory;
import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.controller.analytics.KinesisTracker;
import com.sydato.common.BaseGuidebookApplication;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.persistence.GuideSessionManager;
import com.sydato.persistence.TrackedSession;
import com.sydato.persistence.TrackedSessionManager;

/**
 * The Application as far as analytics go: it sets up the tracker (KinesisTracker), which hears of
 * the app going to the foreground and the background through KinesisActivityLifecycleCallbacks,
 * and times the app's sessions: the app session, started with the app, and the guide sessions
 * (GuideSessionManager). A session that completes is tracked with its duration; subclasses hear
 * when one starts.
 */
public abstract class TrackableApplication extends BaseGuidebookApplication
        implements TrackedSessionManager.SessionCallback {

    private TrackedSessionManager appSessionManager;

    @Override
    public void onCreate() {
        super.onCreate();

        KinesisTracker tracker = new KinesisTracker(this);
        AnalyticsTrackerFactory.getInstance().tracker = tracker;
        registerActivityLifecycleCallbacks(new KinesisActivityLifecycleCallbacks(tracker));

        GuideSessionManager.getInstance(this);
        appSessionManager = new TrackedSessionManager(this);
        appSessionManager.startSession(AnalyticsTrackerUtil.EVENT_NAME_APP_SESSION);
    }

    /**
     * Lifecycle callbacks that also listen for guides being opened are handed to GuideActivity,
     * which tells its listeners when a guide screen opens.
     */
    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        super.registerActivityLifecycleCallbacks(callback);
        if (callback instanceof GuideActivity.OnGuideOpenListener) {
            GuideActivity.addOnGuideOpenListener((GuideActivity.OnGuideOpenListener) callback);
        }
    }

    @Override
    public void onSessionStarted(TrackedSession trackedSession) {
    }

    @Override
    public void onSessionComplete(TrackedSession trackedSession, Bundle metaData) {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(trackedSession.getUuid())
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_DURATION, trackedSession.getSessionLength() / 1000)
                .build());
    }
}
