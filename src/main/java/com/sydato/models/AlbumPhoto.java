/*
 * Holds a guide album photo as Gson reads it through its SerializedName keys, and moves it between
 * Android components as a Parcel. writeToParcel and the protected Parcel constructor must handle
 * the same fields in the same order; the tag map travels as a count followed by key and Tag pairs.
 * isLiked and likeCount can be changed after reading, and changing one does not change the other.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.Tag;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A photo in a guide album: who uploaded it and when, its caption and tags, the image at several
 * sizes and its likes.
 */
public class AlbumPhoto implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("album")
    private int albumId;
    @SerializedName("author")
    private Attendee author;
    @SerializedName("username")
    private String username;
    @SerializedName("user_avatar")
    private String userAvatar;
    /**
     * Upload time in milliseconds since the epoch.
     */
    @SerializedName("uploaded")
    private long uploaded;
    @SerializedName("caption")
    private String caption;
    @SerializedName("tags")
    private Map<String, Tag> tags;
    @SerializedName("url")
    private String url;
    @SerializedName("small")
    private String small;
    @SerializedName("medium")
    private String medium;
    @SerializedName("large")
    private String large;
    @SerializedName("like_count")
    private int likeCount;

    // Local state: whether the current user likes it
    private boolean isLiked;

    /**
     * Android finds this field by name when recreating a photo from a Parcel; newArray supplies
     * the typed array used for parcelled arrays.
     */
    public static final Creator<AlbumPhoto> CREATOR = new Creator<AlbumPhoto>() {
        @Override
        public AlbumPhoto createFromParcel(Parcel in) {
            return new AlbumPhoto(in);
        }

        @Override
        public AlbumPhoto[] newArray(int size) {
            return new AlbumPhoto[size];
        }
    };

    /**
     * Before any field is set, every number is 0, isLiked is false and every reference is null.
     */
    public AlbumPhoto() {}

    public int getId() {
        return id;
    }

    public int getAlbumId() {
        return albumId;
    }

    public Attendee getAuthor() {
        return author;
    }

    public String getUsername() {
        return username;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public long getUploaded() {
        return uploaded;
    }

    public String getCaption() {
        return caption;
    }

    public Map<String, Tag> getTags() {
        return tags;
    }

    public String getUrl() {
        return url;
    }

    public String getSmall() {
        return small;
    }

    public String getMedium() {
        return medium;
    }

    public String getLarge() {
        return large;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public boolean isLiked() {
        return isLiked;
    }

    public void setIsLiked(boolean isLiked) {
        this.isLiked = isLiked;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeInt(albumId);
        // writeParcelable records the object's class before its data, and writes a null marker
        // when author is null, so a null author reads back as null.
        dest.writeParcelable(author, flags);
        dest.writeString(username);
        dest.writeString(userAvatar);
        dest.writeLong(uploaded);
        dest.writeString(caption);
        // The tag map goes as a count followed by key/Tag pairs, as Posting writes its tags.
        dest.writeInt(tags != null ? tags.size() : 0);
        // A null map has already been written as a count of 0, so no pairs follow it.
        if (tags != null) {
            for (Map.Entry<String, Tag> entry : tags.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeParcelable(entry.getValue(), flags);
            }
        }
        dest.writeString(url);
        dest.writeString(small);
        dest.writeString(medium);
        dest.writeString(large);
        dest.writeInt(likeCount);
        dest.writeInt(isLiked ? 1 : 0);
    }

    protected AlbumPhoto(Parcel in) {
        id = in.readInt();
        albumId = in.readInt();
        author = in.readParcelable(Attendee.class.getClassLoader());
        username = in.readString();
        userAvatar = in.readString();
        uploaded = in.readLong();
        caption = in.readString();
        // Reading always creates a new map, so a photo parcelled with null tags comes back with an
        // empty map, not null.
        tags = new HashMap<>();
        int size = in.readInt();
        for (int i = 0; i < size; i++) {
            // The key is read before its Tag, matching the write order; the Attendee and Tag class
            // loaders let readParcelable find those classes.
            tags.put(in.readString(), in.readParcelable(Tag.class.getClassLoader()));
        }
        url = in.readString();
        small = in.readString();
        medium = in.readString();
        large = in.readString();
        likeCount = in.readInt();
        // Written as 1 or 0; any value other than 1 reads back as false.
        isLiked = in.readInt() == 1;
    }
}
