/*
 * Reports onboarding progress through one observer that is registered on the activity's observable
 * at construction and removed in onDestroy. The entry time is kept in enteredAt and also stored as
 * an intent extra, so a recreated activity (one with saved state) reads it back instead of
 * reporting a new entrance. The exit duration is measured from that time. The screen index is read
 * from OnboardingViewState at each resume and at exit. Because the entry time is only set in
 * onPostCreate, the processor has to be created before that call reaches its observers.
 */
package com.sydato.android.app.activity.onboarding;

import android.os.Bundle;
import android.os.SystemClock;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.module_common.ActivityDelegate;
import com.sydato.module_common.activity.ObservableActivity;

/**
 * Reports an onboarding flow from its activity's lifecycle: the entrance when the activity is
 * created, each screen the user sees when it resumes, and the exit (with the screen reached and
 * the seconds spent) when it is destroyed while finishing.
 */
public class OnboardingMetricsProcessor {

    private final OnboardingViewState viewState;
    private final ObservableActivity activity;
    private static final String EXTRA_ENTERED_AT = "onboarding_metrics_entered_at";
    /**
     * SystemClock.elapsedRealtime milliseconds, which count from boot and do not follow changes to
     * the wall clock.
     */
    private long enteredAt;

    private final ActivityDelegate activityObserver = new ActivityDelegate.Observer() {
        @Override
        public void onPostCreate(Bundle savedInstanceState) {
            // A recreated activity (saved state present) continues the flow it was in.
            if (savedInstanceState == null) {
                enteredAt = SystemClock.elapsedRealtime();
                // Stored on the intent so the else branch below can read it back after recreation.
                activity.getIntent().putExtra(EXTRA_ENTERED_AT, enteredAt);
                AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                        .setEvent(AnalyticsTrackerUtil.EVENT_NAME_GUIDEBOOK_ONBOARD_FLOW_ENTRANCE)
                        .build());
            } else {
                // If the extra is missing, the current time is used, so the duration then counts
                // from the recreation.
                enteredAt = activity.getIntent().getLongExtra(EXTRA_ENTERED_AT, SystemClock.elapsedRealtime());
            }
        }

        @Override
        public void onResume() {
            AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                    .setEvent(AnalyticsTrackerUtil.EVENT_NAME_ONBOARD_SCREEN_VIEWED)
                    .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_SCREEN_INDEX, viewState.getCurrentScreenIndex())
                    .build());
        }

        @Override
        public void onDestroy() {
            // Removed on every destroy, including one for recreation, so the observable no longer
            // holds this observer.
            activity.activityObservable.unregister(this);
            // Only a destroy that finishes the activity counts as an exit; a destroy for
            // recreation sends nothing. The duration is in whole seconds, truncated: 65,900 ms is
            // reported as 65.
            if (activity.isFinishing()) {
                AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                        .setEvent(AnalyticsTrackerUtil.EVENT_NAME_GUIDEBOOK_ONBOARD_FLOW_EXIT)
                        .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_SCREEN_INDEX, viewState.getCurrentScreenIndex())
                        .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_DURATION, (SystemClock.elapsedRealtime() - enteredAt) / 1000)
                        .build());
            }
        }
    };

    public OnboardingMetricsProcessor(OnboardingViewState viewState, ObservableActivity activity) {
        this.viewState = viewState;
        this.activity = activity;
        activity.activityObservable.register(activityObserver);
    }
}
