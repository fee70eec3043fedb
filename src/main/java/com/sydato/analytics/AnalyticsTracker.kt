/*
 * Declares how callers record analytics events, either at once or through a queue addressed by
 * name, and how they register and unregister persistent properties, with Once variants for String
 * and Int values.
 */
package com.sydato.analytics

interface AnalyticsTracker {
    fun enqueueTrackingEvent(event: TrackerEvent)
    fun enqueueTrackingEvent(name: String, event: TrackerEvent)
    fun isTrackingEventQueued(key: String): Boolean
    fun trackEvent(event: TrackerEvent)
    fun dequeueTrackingEvent(event: String): TrackerEvent?
    fun registerPersistentProperty(property: String, value: String)
    fun registerPersistentPropertyOnce(property: String, value: String)
    fun registerPersistentPropertyOnce(property: String, value: Int)
    fun unregisterPersistentProperty(property: String)
}
