/*
 * Holds one feed alert as Gson fills it from the server's JSON, field by field through the
 * serialized names. Most values are returned as stored. The time and content type are kept as raw
 * strings and converted on every read, through DateUtil and NaturalKey. The read flag is the only
 * field with a setter, so marking an alert seen changes just this object.
 */
package com.sydato.models.feed;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.NaturalKey;
import com.sydato.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * One alert of the user's activity feed: who did what to which content, in which guide and app,
 * when, and whether the user has seen it.
 */
public class ActivityFeedEvent implements Serializable {

    /**
     * Gson matches the JSON event_type string against the serialized names below. A constant can
     * be renamed without changing the mapping, but each serialized name must match the server's
     * string exactly.
     */
    public enum EVENT_TYPE {
        @SerializedName("user_liked_content") USER_LIKED_CONTENT,
        @SerializedName("user_posted_comment") USER_POSTED_COMMENT,
        @SerializedName("user_tagged_other_user") USER_TAGGED_OTHER_USER,
        @SerializedName("user_meeting_invite") USER_MEETING_INVITE,
        @SerializedName("user_meeting_accepted") USER_MEETING_ACCEPTED,
        @SerializedName("user_meeting_rejected") USER_MEETING_REJECTED,
        @SerializedName("meeting_deleted_from_schedule") MEETING_DELETED_FROM_SCHEDULE
    }

    @SerializedName("document_token")
    private String documentToken;
    @SerializedName("event_type")
    private EVENT_TYPE eventType;
    @SerializedName("time")
    private String time;
    @SerializedName("read")
    private boolean read;
    @SerializedName("mobile_app_id")
    private int mobileAppId;
    @SerializedName("guide_id")
    private int guideId;
    @SerializedName("guide_name")
    private String guideName;
    @SerializedName("space_uid")
    private String spaceUid;
    @SerializedName("content_type")
    private String contentType;
    @SerializedName("object_id")
    private long objectId;
    @SerializedName("entity_name")
    private String entityName;
    @SerializedName("user_first_name")
    private String userFirstName;
    @SerializedName("user_last_name")
    private String userLastName;
    @SerializedName("user_avatar")
    private String userAvatar;

    public String getDocumentToken() {
        return documentToken;
    }

    public EVENT_TYPE getEventType() {
        return eventType;
    }

    /**
     * Parses the stored string through DateUtil on each call, and nothing is cached. An empty or
     * missing time is passed to the parser as it is.
     */
    public Date getTime() {
        return DateUtil.parseIsoTimestamp(time);
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Lets the app mark the alert seen locally; only this object changes.
     */
    public void setRead(boolean read) {
        this.read = read;
    }

    public int getMobileAppId() {
        return mobileAppId;
    }

    public int getGuideId() {
        return guideId;
    }

    public String getGuideName() {
        return guideName;
    }

    public String getSpaceUid() {
        return spaceUid;
    }

    /**
     * Null for a content type name that NaturalKey does not know.
     */
    public NaturalKey.ContentType getContentType() {
        return NaturalKey.getContentTypeFromString(contentType);
    }

    /**
     * The raw content_type value, kept for names that getContentType cannot map and returns as
     * null.
     */
    public String getContentTypeString() {
        return contentType;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getEntityName() {
        return entityName;
    }

    public String getUserFirstName() {
        return userFirstName;
    }

    public String getUserLastName() {
        return userLastName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }
}
