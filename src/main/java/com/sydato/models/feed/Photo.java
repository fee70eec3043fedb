/*
 * Describes one album photo as Gson reads it and as it moves between Android components in a
 * Parcel. The nested PhotoImage holds the medium and large image URLs and parcels itself inside
 * the photo. Equality uses id, album, URL and like count, while the hash uses only id, so photos
 * that are equal always hash alike. A change in likes makes two copies unequal.
 */
package com.sydato.models.feed;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;
import com.sydato.util.DateUtil;

import java.io.Serializable;
import java.util.Date;

/**
 * A photo of a guide album as a feed card carries it: its album, the uploaded file's URL, the same
 * image at several sizes, its like count and upload time.
 */
public class Photo implements Parcelable, Serializable {

    @SerializedName("id")
    int id;
    @SerializedName("album")
    int albumId;
    @SerializedName("url")
    String url;
    @SerializedName("image")
    PhotoImage image;
    @SerializedName("like_count")
    int likeCount;
    @SerializedName("created_at")
    String createdAt;

    public static final Creator<Photo> CREATOR = new Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    /**
     * Leaves every field at zero or null; Gson fills them from JSON.
     */
    public Photo() {}

    public int getId() {
        return id;
    }

    public int getAlbumId() {
        return albumId;
    }

    /**
     * Set once the upload has finished; null while the photo only exists on the device.
     */
    public String getUrl() {
        return url;
    }

    public PhotoImage getImage() {
        return image;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public Date getCreatedAt() {
        // An empty or null created_at gives null instead of being handed to the parser.
        return TextUtils.isEmpty(createdAt) ? null : DateUtil.parseIsoTimestamp(createdAt);
    }

    @Override
    public boolean equals(Object o) {
        // isAssignableFrom accepts subclasses of Photo as well as Photo itself.
        if (o == null || !Photo.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        Photo og = (Photo) o;
        return getId() == og.getId()
                && getAlbumId() == og.getAlbumId()
                && ComparisonUtil.equals(getUrl(), og.getUrl())
                && getLikeCount() == og.getLikeCount();
    }

    @Override
    public int hashCode() {
        // Only id is hashed. It is one of the four fields equals compares, so equal photos share a
        // hash even after their likes change.
        return id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, and the Parcel constructor reads them back in the same
        // order. A new field must go in at the same position in both.
        dest.writeInt(id);
        dest.writeInt(albumId);
        dest.writeString(url);
        dest.writeParcelable(image, flags);
        dest.writeInt(likeCount);
        dest.writeString(createdAt);
    }

    protected Photo(Parcel in) {
        id = in.readInt();
        albumId = in.readInt();
        url = in.readString();
        // Passing PhotoImage's class loader lets the nested parcelable be recreated; a null image
        // written above reads back as null.
        image = in.readParcelable(PhotoImage.class.getClassLoader());
        likeCount = in.readInt();
        createdAt = in.readString();
    }

    /**
     * The photo's image at the sizes the feed shows.
     */
    public static class PhotoImage implements Parcelable, Serializable {
        @SerializedName("medium")
        String mediumUrl;
        @SerializedName("large")
        String largeUrl;

        public static final Creator<PhotoImage> CREATOR = new Creator<PhotoImage>() {
            @Override
            public PhotoImage createFromParcel(Parcel in) {
                return new PhotoImage(in);
            }

            @Override
            public PhotoImage[] newArray(int size) {
                return new PhotoImage[size];
            }
        };

        public PhotoImage() {}

        public String getMediumUrl() {
            return mediumUrl;
        }

        public String getLargeUrl() {
            return largeUrl;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // mediumUrl is written before largeUrl, and the constructor below must read them in
            // this same order.
            dest.writeString(mediumUrl);
            dest.writeString(largeUrl);
        }

        protected PhotoImage(Parcel in) {
            mediumUrl = in.readString();
            largeUrl = in.readString();
        }
    }
}
