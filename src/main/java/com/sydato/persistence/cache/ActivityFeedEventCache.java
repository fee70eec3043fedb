package com.sydato.persistence.cache;

import android.content.Context;

import com.sydato.models.feed.ActivityFeedEvent;
import com.sydato.persistence.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * Per-user cache of activity feed events. The unread count and the last alert fetch time are kept
 * as metadata beside the entries.
 */
public final class ActivityFeedEventCache extends UserSpecificCache<ActivityFeedEvent> {
    private static final String DB_NAME = "feed_activity_list";
    protected static final String NUM_UNREAD_KEY = "num_unread";
    protected static final String LATEST_ALERT_FETCHED_KEY = "latest_alert_fetched_ms";

    public ActivityFeedEventCache(Context context, int currentUserId) {
        super(context, DB_NAME, currentUserId, "");
    }

    public List<ActivityFeedEvent> getActivityFeedEvents() {
        List<ActivityFeedEvent> activityFeedEventList = readAll();
        if(activityFeedEventList != null && !activityFeedEventList.isEmpty()) {
            // Newest first: comparing the second event's time to the first reverses Date's natural
            // order. Every event needs a non-null time, or the sort throws.
            Collections.sort(activityFeedEventList, new Comparator<ActivityFeedEvent>() {
                @Override
                public int compare(ActivityFeedEvent activityFeedEvent, ActivityFeedEvent activityFeedEvent1) {
                    return activityFeedEvent1.getTime().compareTo(activityFeedEvent.getTime());
                }
            });
        }
        // A null or empty result from readAll is returned as is, unsorted.
        return activityFeedEventList;
    }

    /**
     * Replaces the whole cache with only the events whose mobile app id matches this app. A null
     * list changes nothing and returns false.
     */
    public boolean updateCache(List<ActivityFeedEvent> activityFeed) {
        boolean success = false;
        if (activityFeed != null) {
            List<ActivityFeedEvent> validatedActivityFeedEvents = new ArrayList<ActivityFeedEvent>();
            // The app_id string resource must parse as an int, or this throws
            // NumberFormatException.
            int appId = Integer.parseInt(context.getString(R.string.app_id));
            int numUnreadEvents = 0;
            for(ActivityFeedEvent event : activityFeed) {
                if(event.getMobileAppId() == appId) {
                    validatedActivityFeedEvents.add(event);
                    if(!event.isRead()) {
                        numUnreadEvents += 1;
                    }
                }
            }

            // The count covers only the kept events. It is stored before the old entries are
            // cleared, even if the later write fails.
            setNumUnread(numUnreadEvents);
            deleteAll(true);
            success = write(validatedActivityFeedEvents);
        }
        return success;
    }

    public void updateLatestAlertFetchedTime(Date lastFetched) {
        writeMetadata(LATEST_ALERT_FETCHED_KEY, lastFetched);
    }

    public Date getLatestAlertFetchedTime() {
        Date latestFetchTime = null;
        Object latestFetchTimeObject = readMetadata(LATEST_ALERT_FETCHED_KEY);
        // A missing value or a value that is not a Date gives null.
        if(latestFetchTimeObject != null && latestFetchTimeObject instanceof Date) {
            latestFetchTime = (Date)latestFetchTimeObject;
        }
        return latestFetchTime;
    }

    public void setNumUnread(Integer numUnread) {
        writeMetadata(NUM_UNREAD_KEY, numUnread);
    }

    public int getNumUnread() {
        int numUnread = 0;
        Object numUnreadObject = readMetadata(NUM_UNREAD_KEY);
        // A missing value or a value that is not an Integer reads as 0.
        if(numUnreadObject != null && numUnreadObject instanceof Integer) {
            numUnread = (int)numUnreadObject;
        }
        return numUnread;
    }

    /**
     * Rewrites every cached event as read, stamps the fetch time with now and zeroes the unread
     * count. Null entries are written back unchanged.
     */
    public void markAllAsRead() {
        List<ActivityFeedEvent> activityFeedEvents = readAll();

        if(activityFeedEvents != null && !activityFeedEvents.isEmpty()) {
            for(ActivityFeedEvent event : activityFeedEvents) {
                if (event != null) {
                    event.setRead(true);
                }
            }
        }

        deleteAll();
        write(activityFeedEvents);
        updateLatestAlertFetchedTime(new Date());
        setNumUnread(0);
    }

    /**
     * Deletes by the same document-token key that generateKey supplies. A null event returns
     * false.
     */
    public boolean removeEvent(final ActivityFeedEvent event) {
        boolean success = false;

        if(event != null) {
            success = delete(generateKey(event));
        }

        return success;
    }

    @Override
    protected String generateKey(ActivityFeedEvent item) {
        return item.getDocumentToken();
    }
}
