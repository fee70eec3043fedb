package com.sydato.analytics

/**
 * Where presenters send their analytics events, so that they can be checked without a tracker.
 */
interface Metrics {
    fun trackEvent(event: TrackerEvent)
}
