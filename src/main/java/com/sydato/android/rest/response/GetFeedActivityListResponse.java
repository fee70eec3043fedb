/*
 * Gson fills the list from the reply's "activity_feed_events" key; the getter returns that same
 * list, or null when the reply lacked the key.
 */
package com.sydato.android.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.ActivityFeedEvent;

import java.util.List;

/**
 * The signed-in user's activity events (alerts).
 */
public class GetFeedActivityListResponse {

    @SerializedName("activity_feed_events")
    private List<ActivityFeedEvent> activityFeedEvents;

    public List<ActivityFeedEvent> getActivityFeedEvents() {
        return activityFeedEvents;
    }
}
