/*
 * Plain data holder for a push payload's data part: Gson fills the two fields from the keys
 * "guide_id" and "gb_url", and the Parcelable methods carry them between Android components. The
 * Parcel constructor reads exactly what writeToParcel writes, string first and then int, so the
 * two must stay in the same order.
 */
package com.sydato.android.util.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

public class NotificationData implements Parcelable {

    @SerializedName("guide_id")
    private int guideId;
    @SerializedName("gb_url")
    private String gbUrl;

    public NotificationData() {
    }

    /**
     * Rebuilds an instance from a Parcel made by writeToParcel; reading the int before the string
     * would misalign every value that follows.
     */
    public NotificationData(Parcel in) {
        gbUrl = in.readString();
        guideId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object obj) {
        boolean result = false;

        // isAssignableFrom accepts subclasses as well, so a subclass instance with equal fields
        // compares equal to this one.
        if (obj != null && NotificationData.class.isAssignableFrom(obj.getClass())) {
            NotificationData other = (NotificationData) obj;

            // gbUrl is compared through ComparisonUtil.equals, while guideId is compared as a
            // plain int.
            if (ComparisonUtil.equals(this.getGbUrl(), other.getGbUrl()) &&
                    this.getGuideId() == other.getGuideId()) {
                result = true;
            }
        }

        return result;
    }

    @Override
    public int hashCode() {
        // A null URL contributes 0, so gbUrl null with guideId 7 gives 31 * 0 + 7 = 7; equal
        // objects share both fields and therefore share this hash.
        return 31 * (gbUrl == null ? 0 : gbUrl.hashCode()) + guideId;
    }

    public String getGbUrl() {
        return gbUrl;
    }

    public int getGuideId() {
        return guideId;
    }

    public void setGbUrl(String gbUrl) {
        this.gbUrl = gbUrl;
    }

    public void setGuideId(int guideId) {
        this.guideId = guideId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract for the Parcel constructor: string first, then int.
        dest.writeString(gbUrl);
        dest.writeInt(guideId);
    }

    public static final Creator<NotificationData> CREATOR = new Creator<NotificationData>() {
        @Override
        public NotificationData createFromParcel(Parcel in) {
            return new NotificationData(in);
        }

        @Override
        public NotificationData[] newArray(int size) {
            return new NotificationData[size];
        }
    };
}
