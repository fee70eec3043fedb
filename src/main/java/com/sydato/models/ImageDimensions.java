/*
 * Width and height pair passed between Android components as a Parcelable: writeToParcel writes
 * width then height, and the Parcel constructor reads them back in that order.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageDimensions implements Parcelable {

    public ImageDimensions() {
    }

    public ImageDimensions(int width, int height) {
        mWidth = width;
        mHeight = height;
    }

    /**
     * Plain ints with no range check; both stay 0 when built with the empty constructor.
     */
    private int mWidth;
    private int mHeight;

    public int getHeight() {
        return mHeight;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    /**
     * Compares width and height.
     */
    @Override
    public boolean equals(Object o) {
        // isAssignableFrom lets an instance of any ImageDimensions subclass equal one with the
        // same width and height, unlike a getClass() comparison.
        if (o == null || !ImageDimensions.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        if (this == o) {
            return true;
        }
        ImageDimensions dimension = (ImageDimensions) o;
        return getWidth() == dimension.getWidth() && getHeight() == dimension.getHeight();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(mWidth);
        out.writeInt(mHeight);
    }

    public static final Parcelable.Creator<ImageDimensions> CREATOR
            = new Parcelable.Creator<ImageDimensions>() {
        public ImageDimensions createFromParcel(Parcel in) {
            return new ImageDimensions(in);
        }

        public ImageDimensions[] newArray(int size) {
            return new ImageDimensions[size];
        }
    };

    public ImageDimensions(Parcel in) {
        mWidth = in.readInt();
        mHeight = in.readInt();
    }
}
