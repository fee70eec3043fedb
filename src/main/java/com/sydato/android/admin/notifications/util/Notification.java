/*
 * Data model for one admin notification message, read from and written to JSON through Gson and
 * passed between Android components as a Parcelable. When Gson is set to require @Expose, only
 * these annotated fields take part, and each @SerializedName fixes the JSON key, so renaming a
 * Java field leaves the wire format unchanged. Every field also carries a DiffPolicy annotation,
 * either the default or policy 3. writeToParcel and the Parcel constructor must list the fields in
 * the same order, and isSent derives its answer from the scheduled send time string.
 */
package com.sydato.android.admin.notifications.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.sydato.android.util.DiffPolicy;

import org.joda.time.DateTime;

public class Notification implements Parcelable {

    /**
     * All fields are boxed types, so a key missing from the JSON leaves the field null rather than
     * zero or false.
     */
    @Expose
    @SerializedName("id")
    @DiffPolicy(policy = 3)
    private Integer id;

    @Expose
    @SerializedName("url")
    @DiffPolicy(policy = 3)
    private String url;

    @Expose
    @SerializedName("created_at")
    @DiffPolicy(policy = 3)
    private String createdAt;

    @Expose
    @SerializedName("last_updated")
    @DiffPolicy(policy = 3)
    private String lastUpdated;

    @Expose
    @SerializedName("uuid")
    @DiffPolicy(policy = 3)
    private String uuid;

    @Expose
    @SerializedName("is_push_notification")
    @DiffPolicy
    private Boolean isPushNotification;

    @Expose
    @SerializedName("push_notification_sent")
    @DiffPolicy(policy = 3)
    private Boolean pushNotificationSent;

    @Expose
    @SerializedName("title")
    @DiffPolicy
    private String title;

    @Expose
    @SerializedName("message")
    @DiffPolicy
    private String message;

    @Expose
    @SerializedName("gb_url")
    @DiffPolicy(policy = 3)
    private String gbUrl;

    @Expose
    @SerializedName("like_count")
    @DiffPolicy(policy = 3)
    private Long likeCount;

    /**
     * Stored as the raw string; isSent parses it with Joda's default ISO parser, so it must be in
     * a form that parser accepts.
     */
    @Expose
    @SerializedName("scheduled_send_time")
    @DiffPolicy
    private String scheduledSendTime;

    @Expose
    @SerializedName("guide")
    @DiffPolicy(policy = 3)
    private Integer guide;

    @Expose
    @SerializedName("inbox")
    @DiffPolicy(policy = 3)
    private Integer inbox;

    /**
     * No-argument constructor for Gson and for callers that fill the object through setters.
     */
    public Notification() {}

    public String getCreatedAt() {
        return createdAt;
    }

    public String getGbUrl() {
        return gbUrl;
    }

    public Integer getGuide() {
        return guide;
    }

    public Integer getId() {
        return id;
    }

    public Integer getInbox() {
        return inbox;
    }

    public Boolean getIsPushNotification() {
        return isPushNotification;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public Long getLikeCount() {
        return likeCount;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getPushNotificationSent() {
        return pushNotificationSent;
    }

    public String getScheduledSendTime() {
        return scheduledSendTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public String getUuid() {
        return uuid;
    }

    /**
     * True when the scheduled time is no later than one minute from now, so a message due within
     * the next minute already counts as sent. Example: at 10:00:00, a time of 10:00:45 is not
     * after 10:01:00 and gives true, while 10:01:30 gives false.
     */
    public boolean isSent() {
        DateTime sendAtTime = DateTime.parse(getScheduledSendTime());
        return !sendAtTime.isAfter(DateTime.now().plusMinutes(1));
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setGbUrl(String gbUrl) {
        this.gbUrl = gbUrl;
    }

    public void setGuide(Integer guide) {
        this.guide = guide;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInbox(Integer inbox) {
        this.inbox = inbox;
    }

    public void setIsPushNotification(Boolean isPushNotification) {
        this.isPushNotification = isPushNotification;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setLikeCount(Long likeCount) {
        this.likeCount = likeCount;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPushNotificationSent(Boolean pushNotificationSent) {
        this.pushNotificationSent = pushNotificationSent;
    }

    public void setScheduledSendTime(String scheduledSendTime) {
        this.scheduledSendTime = scheduledSendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Boxed numbers and booleans go through writeValue, which stores a type tag and keeps null;
     * strings use writeString, which also keeps null. This order is the read order in the Parcel
     * constructor, so adding or moving a field means changing both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(this.id);
        dest.writeString(this.url);
        dest.writeString(this.createdAt);
        dest.writeString(this.lastUpdated);
        dest.writeString(this.uuid);
        dest.writeValue(this.isPushNotification);
        dest.writeValue(this.pushNotificationSent);
        dest.writeString(this.title);
        dest.writeString(this.message);
        dest.writeString(this.gbUrl);
        dest.writeValue(this.likeCount);
        dest.writeString(this.scheduledSendTime);
        dest.writeValue(this.guide);
        dest.writeValue(this.inbox);
    }

    /**
     * Reads fields back in exactly the order writeToParcel wrote them; readValue returns a boxed
     * object or null, hence the casts.
     */
    protected Notification(Parcel in) {
        this.id = (Integer) in.readValue(Integer.class.getClassLoader());
        this.url = in.readString();
        this.createdAt = in.readString();
        this.lastUpdated = in.readString();
        this.uuid = in.readString();
        this.isPushNotification = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.pushNotificationSent = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.title = in.readString();
        this.message = in.readString();
        this.gbUrl = in.readString();
        this.likeCount = (Long) in.readValue(Long.class.getClassLoader());
        this.scheduledSendTime = in.readString();
        this.guide = (Integer) in.readValue(Integer.class.getClassLoader());
        this.inbox = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Creator that Parcelable requires so Android can rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<Notification> CREATOR = new Parcelable.Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel source) {
            return new Notification(source);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
