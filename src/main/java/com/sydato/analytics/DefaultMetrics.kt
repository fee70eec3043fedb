package com.sydato.analytics

/**
 * Sends events to the app's analytics tracker.
 */
class DefaultMetrics : Metrics {
    override fun trackEvent(event: TrackerEvent) {
        AnalyticsTrackerUtil.trackEvent(event)
    }
}
