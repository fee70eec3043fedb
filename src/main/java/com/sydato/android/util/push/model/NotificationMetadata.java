/*
 * Carries a push message's metadata: whether it should be displayed, the user it targets, and an
 * internal notification id, filled by Gson from snake_case keys. It moves through a Parcel as int,
 * int and string. The boolean is written as 1 or 0, because the Parcel calls used here have no
 * boolean form. equals and hashCode cover all three fields, so two copies of the same payload
 * match.
 */
package com.sydato.android.util.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

public class NotificationMetadata implements Parcelable {

    /**
     * The Gson key names must match the JSON the server sends; renaming a Java field alone leaves
     * these keys unchanged.
     */
    @SerializedName("display")
    private boolean display;
    @SerializedName("internal_notification_id")
    private String internalNotificationId;
    @SerializedName("target_user_id")
    private int targetUserId;

    public NotificationMetadata() {
    }

    /**
     * The read order display, targetUserId, internalNotificationId mirrors writeToParcel exactly.
     */
    public NotificationMetadata(Parcel in) {
        // Only the int 1 restores true; 0 or any other value reads as false.
        display = in.readInt() == 1;
        targetUserId = in.readInt();
        internalNotificationId = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getInternalNotificationId() {
        return internalNotificationId;
    }

    public int getTargetUserId() {
        return targetUserId;
    }

    public void setDisplay(boolean display) {
        this.display = display;
    }

    public void setInternalNotificationId(String notificationId) {
        this.internalNotificationId = notificationId;
    }

    public void setTargetUserId(int targetUserId) {
        this.targetUserId = targetUserId;
    }

    /**
     * This is the only getter for display; setDisplay is its matching setter.
     */
    public boolean shouldDisplay() {
        return display;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the boolean as 1 or 0 so the constructor's "== 1" check can restore it.
        dest.writeInt(display ? 1 : 0);
        dest.writeInt(targetUserId);
        dest.writeString(internalNotificationId);
    }

    public static final Creator<NotificationMetadata> CREATOR = new Creator<NotificationMetadata>() {
        @Override
        public NotificationMetadata createFromParcel(Parcel in) {
            return new NotificationMetadata(in);
        }

        @Override
        public NotificationMetadata[] newArray(int size) {
            return new NotificationMetadata[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (obj != null && NotificationMetadata.class.isAssignableFrom(obj.getClass())) {
            NotificationMetadata other = (NotificationMetadata) obj;

            if (this.shouldDisplay() == other.shouldDisplay() &&
                    this.getTargetUserId() == other.getTargetUserId() &&
                    ComparisonUtil.equals(this.getInternalNotificationId(), other.getInternalNotificationId())) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // The fields are folded in with factor 31, for example display true, targetUserId 5 and a
        // null id: 1, then 31 * 1 + 5 = 36, then 31 * 36 + 0 = 1116.
        int result = display ? 1 : 0;
        result = 31 * result + targetUserId;
        result = 31 * result + (internalNotificationId != null ? internalNotificationId.hashCode() : 0);
        return result;
    }
}
