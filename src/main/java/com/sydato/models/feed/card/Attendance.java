/*
 * Models one user's attendance state for a guide: the attendee, the guide id, an attending flag
 * and a last-updated timestamp string. Gson fills it from the annotated keys, and it is copied
 * across Android parcels. The timestamp is kept as the raw string and parsed by
 * DateUtil.parseIsoTimestamp each time getLastUpdated is called, and equals compares that parsed
 * value.
 */
package com.sydato.models.feed.card;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.Attendee;
import com.sydato.util.ComparisonUtil;
import com.sydato.util.DateUtil;

import java.util.Date;

public class Attendance implements Parcelable {

    @SerializedName("guideuser")
    Attendee mUser;
    @SerializedName("guide")
    protected int mGuideId;
    @SerializedName("attending")
    protected boolean mAttending;
    /**
     * Raw timestamp text that setLastUpdated stores unchecked; parsing happens only on read.
     */
    @SerializedName("last_updated")
    protected String mLastUpdated;

    public static final Creator<Attendance> CREATOR = new Creator<Attendance>() {
        @Override
        public Attendance createFromParcel(Parcel in) {
            return new Attendance(in);
        }

        @Override
        public Attendance[] newArray(int size) {
            return new Attendance[size];
        }
    };

    public Attendance() {}

    public int getGuideId() {
        return mGuideId;
    }

    /**
     * Parses on every call rather than caching, so repeated calls redo the DateUtil work.
     */
    public Date getLastUpdated() {
        return DateUtil.parseIsoTimestamp(mLastUpdated);
    }

    public Attendee getUser() {
        return mUser;
    }

    public boolean isAttending () {
        return mAttending;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !Attendance.class.isAssignableFrom(o.getClass())) {
            return false;
        }

        Attendance og = (Attendance)o;
        // The same instance is equal; distinct instances are compared field by field.
        return this == o ||
                ComparisonUtil.equals(getUser(), og.getUser()) &&
                getGuideId() == og.getGuideId() &&
                isAttending() == og.isAttending() &&
                ComparisonUtil.equals(getLastUpdated(), og.getLastUpdated());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor: attendee, guide id, flag, timestamp
        // string.
        dest.writeParcelable(mUser, flags);
        dest.writeInt(mGuideId);
        // The flag travels as a byte, 1 for true and 0 for false, and the reader treats any
        // nonzero byte as true.
        dest.writeByte((byte) (mAttending ? 1 : 0));
        dest.writeString(mLastUpdated);
    }

    public void setAttending(boolean attending) {
        mAttending = attending;
    }

    public void setGuideId(int guideId) {
        mGuideId = guideId;
    }

    public void setLastUpdated(String lastUpdated) {
        mLastUpdated = lastUpdated;
    }

    public void setUser(Attendee mUser) {
        this.mUser = mUser;
    }

    public Attendance(Parcel parcel) {
        // Passes Attendee's class loader so readParcelable can locate its CREATOR.
        mUser = parcel.readParcelable(Attendee.class.getClassLoader());
        mGuideId = parcel.readInt();
        mAttending = parcel.readByte() != 0;
        mLastUpdated = parcel.readString();
    }
}
