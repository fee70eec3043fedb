/*
 * Wraps a server profile response whose data holds a User, and lets it travel between Android
 * components as a Parcelable. The response parcels its Data, and Data parcels its User, each
 * through writeParcelable and readParcelable with the class loader of the expected type. Either
 * level may be null; Parcel writes a null marker for it, and readParcelable returns null when it
 * reads one back.
 */
package com.sydato.android.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.sydato.models.ServerResponseImpl;
import com.sydato.models.User;

@SuppressWarnings("FieldCanBeLocal")
public class UserProfileResponse extends ServerResponseImpl implements Parcelable {

    private Data data;

    @Override
    public int describeContents() {
        return 0;
    }

    public Data getData() {
        return data;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only data is written, and the Parcel constructor reads only data back; any state held in
        // ServerResponseImpl does not cross the parcel.
        dest.writeParcelable(this.data, flags);
    }

    public UserProfileResponse() {
    }

    protected UserProfileResponse(Parcel in) {
        // The Data class loader lets readParcelable resolve the class named in the parcel when it
        // is read in another process.
        this.data = in.readParcelable(Data.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserProfileResponse> CREATOR = new Parcelable.Creator<UserProfileResponse>() {
        @Override
        public UserProfileResponse createFromParcel(Parcel source) {
            return new UserProfileResponse(source);
        }

        @Override
        public UserProfileResponse[] newArray(int size) {
            return new UserProfileResponse[size];
        }
    };

    public static class Data implements Parcelable {

        protected User user;

        @Override
        public int describeContents() {
            return 0;
        }

        public User getUser() {
            return user;
        }

        public void setUser(User user) {
            this.user = user;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.user, flags);
        }

        public Data() {
        }

        protected Data(Parcel in) {
            // Reads back the single value written by writeToParcel, using User's class loader for
            // the same reason as the outer class.
            this.user = in.readParcelable(User.class.getClassLoader());
        }

        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

    }
}
