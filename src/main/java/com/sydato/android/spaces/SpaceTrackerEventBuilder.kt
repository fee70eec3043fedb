package com.sydato.android.spaces

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.persistence.Space

/**
 * An analytics event about a space: the event named [event], carrying the space's id and uid.
 */
class SpaceTrackerEventBuilder(space: Space, event: String) : TrackerEventBuilder() {
    init {
        setEvent(event)
        addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_SPACE_ID, space.id)
        addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_SPACE_UID, space.uid)
    }
}
