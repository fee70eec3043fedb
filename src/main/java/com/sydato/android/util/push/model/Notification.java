/*
 * Holds a push's title and body, read from JSON by Gson and carried between components as a
 * Parcelable; two instances are equal when both fields match.
 */
package com.sydato.android.util.push.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

/**
 * Push payload section with what the notification shows, filled by Gson from "title" and "body".
 */
public class Notification implements Parcelable {

    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private String body;

    /**
     * Reads in the order writeToParcel writes, title then body; changing one order without the
     * other would swap the fields.
     */
    public Notification(Parcel in) {
        title = in.readString();
        body = in.readString();
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(body);
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Notification
                && ComparisonUtil.equals(title, ((Notification) obj).title)
                && ComparisonUtil.equals(body, ((Notification) obj).body);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal notifications get the same
        // hash.
        return java.util.Objects.hash(title, body);
    }

    /**
     * Parcelable needs this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<Notification> CREATOR = new Creator<Notification>() {
        @Override
        public Notification createFromParcel(Parcel in) {
            return new Notification(in);
        }

        @Override
        public Notification[] newArray(int size) {
            return new Notification[size];
        }
    };
}
