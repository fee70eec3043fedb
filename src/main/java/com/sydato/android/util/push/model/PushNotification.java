/*
 * Top-level model of a push message, built by Gson from a JSON object with the keys "data",
 * "notification", "notification_meta" and "type_code". Three of its fields are nested objects
 * written with writeParcelable, and each is restored with its own class's loader. Equality and
 * hashing cover the type code and all three nested objects, so they depend on the nested classes'
 * own equals and hashCode. The Parcel constructor and writeToParcel must list the four fields in
 * the same order.
 */
package com.sydato.android.util.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

public class PushNotification implements Parcelable {

    /**
     * Each nested object stays null when its key is missing from the JSON; writeParcelable and
     * readParcelable carry such a null through the Parcel as null.
     */
    @SerializedName("data")
    private NotificationData data;
    @SerializedName("notification")
    private Notification notification;
    @SerializedName("notification_meta")
    private NotificationMetadata notificationMetadata;
    @SerializedName("type_code")
    private int typeCode;

    public PushNotification() {
    }

    /**
     * Order is typeCode, notification, metadata, data, matching writeToParcel; passing each
     * class's loader lets readParcelable find that type's CREATOR.
     */
    public PushNotification(Parcel in) {
        typeCode = in.readInt();
        notification = in.readParcelable(Notification.class.getClassLoader());
        notificationMetadata = in.readParcelable(NotificationMetadata.class.getClassLoader());
        data = in.readParcelable(NotificationData.class.getClassLoader());
    }

    public static final Creator<PushNotification> CREATOR = new Creator<PushNotification>() {
        @Override
        public PushNotification createFromParcel(Parcel in) {
            return new PushNotification(in);
        }

        @Override
        public PushNotification[] newArray(int size) {
            return new PushNotification[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        if (obj != null && PushNotification.class.isAssignableFrom(obj.getClass())) {
            PushNotification other = (PushNotification) obj;

            // The three object comparisons go through ComparisonUtil.equals, which in turn calls
            // the nested classes' equals methods.
            if (this.getTypeCode() == other.getTypeCode() &&
                    ComparisonUtil.equals(this.getNotification(), other.getNotification()) &&
                    ComparisonUtil.equals(this.getNotificationMetadata(), other.getNotificationMetadata()) &&
                    ComparisonUtil.equals(this.getData(), other.getData())) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Objects.hash treats a null nested object as 0, so a message whose parts are all missing
        // still hashes without error.
        return java.util.Objects.hash(getTypeCode(), getNotification(), getNotificationMetadata(), getData());
    }

    public NotificationData getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public NotificationMetadata getNotificationMetadata() {
        return notificationMetadata;
    }

    public int getTypeCode() {
        return typeCode;
    }

    public void setData(NotificationData data) {
        this.data = data;
    }

    public void setNotification(Notification notification) {
        this.notification = notification;
    }

    public void setNotificationMetadata(NotificationMetadata notificationMetadata) {
        this.notificationMetadata = notificationMetadata;
    }

    public void setTypeCode(int typeCode) {
        this.typeCode = typeCode;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(typeCode);
        // The flags are passed on unchanged to each nested writeToParcel.
        dest.writeParcelable(notification, flags);
        dest.writeParcelable(notificationMetadata, flags);
        dest.writeParcelable(data, flags);
    }
}
