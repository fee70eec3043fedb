/*
 * Subspace model holding a uid, a name and an icon ImageSet, read from JSON by Gson and passed
 * between Android components as a Parcelable. equals and hashCode use the same three fields, so
 * equal instances share a hash in hash-based collections. The icon set travels through the Parcel
 * as a list whose elements are loaded with Image's class loader.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Model class relating to the JSON response holding a Subspace
 */
public class Subspace implements Parcelable{

    @SerializedName("uid")
    private String uid;

    @SerializedName("name")
    private String name;

    @SerializedName("icon_image")
    private ImageSet iconImage;

    public Subspace(String uid, String name, ImageSet iconImage) {
        this.uid = uid;
        this.name = name;
        this.iconImage = iconImage;
    }

    public ImageSet getIconImage() {
        return iconImage;
    }

    public String getName() {
        return name;
    }

    public String getUid() {
        return uid;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing getClass means an instance of a subclass never equals a plain Subspace.
        if (o == null || getClass() != o.getClass()) return false;

        Subspace subspace = (Subspace) o;

        if (uid != null ? !uid.equals(subspace.uid) : subspace.uid != null) {
            return false;
        }

        if (name != null ? !name.equals(subspace.name) : subspace.name != null) {
            return false;
        }

        return iconImage != null ? iconImage.equals(subspace.iconImage) : subspace.iconImage == null;
    }

    @Override
    public int hashCode() {
        // Multiplier-31 combination with 0 for nulls. Example: all fields null gives 0; only name
        // "a" gives 31*0+97 = 97, then 31*97+0 = 3007.
        int result = uid != null ? uid.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (iconImage != null ? iconImage.hashCode() : 0);
        return result;
    }

    public void setIconImage(ImageSet iconImage) {
        this.iconImage = iconImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    ////////////////////////////////////////////////
    /////// Parcelable
    ////////////////////////////////////////////////

    protected Subspace(Parcel in) {
        uid = in.readString();
        name = in.readString();
        // A new ImageSet is created before readList fills it, so iconImage is non-null after
        // unparcelling even when null was written.
        in.readList(iconImage = new ImageSet(), Image.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Order uid, name, icon list must match the Parcel constructor's reads.
        out.writeString(uid);
        out.writeString(name);
        out.writeList(iconImage);
    }

    public static final Creator<Subspace> CREATOR = new Creator<Subspace>() {
        public Subspace createFromParcel(Parcel in) {
            return new Subspace(in);
        }

        public Subspace[] newArray(int size) {
            return new Subspace[size];
        }
    };
}
