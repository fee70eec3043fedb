/*
 * Holds one size of a picture, which Gson reads through its keys or a caller builds directly, and
 * passes it between components as a Parcel. The parcel holds width, height and url, in that order.
 * Only the url can be changed after the object is built.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One size of a picture: its width and height in pixels and where it is (a web address or a
 * file:// path).
 */
public class Image implements Parcelable, Serializable {
    @SerializedName("width")
    private int width;
    @SerializedName("height")
    private int height;
    @SerializedName("url")
    private String url;

    public Image() {
    }

    public Image(int width, int height, String url) {
        this.width = width;
        this.height = height;
        this.url = url;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(width);
        out.writeInt(height);
        out.writeString(url);
    }

    public static final Parcelable.Creator<Image> CREATOR = new Parcelable.Creator<Image>() {
        public Image createFromParcel(Parcel in) {
            // Java evaluates arguments from left to right, so the first readInt gives the width
            // and the second the height, matching the order in writeToParcel.
            return new Image(in.readInt(), in.readInt(), in.readString());
        }

        public Image[] newArray(int size) {
            return new Image[size];
        }
    };
}
