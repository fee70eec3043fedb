/*
 * Holds a location's one-line address so that it can be read from JSON and passed inside a
 * Location between screens as a Parcelable.
 */
package com.sydato.android.admin.sessions.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The address of a builder API location (Location's "address"): its one line of text, shown under
 * the location's name.
 */
public class Address implements Parcelable {

    @Expose
    @SerializedName("address")
    private String address;

    public Address() {
    }

    protected Address(Parcel in) {
        // Reads the one string that writeToParcel writes, so the two must change together.
        address = in.readString();
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
    }

    /**
     * Android uses it to rebuild an Address from a parcel, for instance when a Location travels as
     * an intent extra.
     */
    public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel source) {
            return new Address(source);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
