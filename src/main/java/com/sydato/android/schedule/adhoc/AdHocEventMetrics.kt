package com.sydato.android.schedule.adhoc

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder

/**
 * Reports what the user does with ad hoc (user-made) schedule items, each event tagged with its
 * guide.
 */
class AdHocEventMetrics {

    /**
     * How a meeting's external (conference) link was followed.
     */
    enum class Method(val property: String) {
        TAPPED("tapped"),
        COPIED("copied")
    }

    /**
     * Extra properties, when given, go with the event besides the guide id.
     */
    fun trackAdHocEvent(guideId: Long, event: String, properties: Map<String, Any>?) {
        val builder = if (properties != null) TrackerEventBuilder(properties) else TrackerEventBuilder()
        AnalyticsTrackerUtil.trackEvent(builder
                .setEvent(event)
                .addProperty("guide_id", guideId)
                .build())
    }

    fun onExternalLinkFollowed(guideId: Int, builderId: Long?, method: Method) {
        AnalyticsTrackerUtil.trackEvent(TrackerEventBuilder()
                .setEvent("AdHocEventExternalLinkFollowed")
                .addProperty("guide_id", guideId)
                .addProperty("event_id", builderId)
                .addProperty("method", method.property)
                .build())
    }
}
