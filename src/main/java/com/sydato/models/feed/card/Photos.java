/*
 * Holds a list of album photos for one card, read by Gson and carried through a Parcel after the
 * FeedCard fields. Each photo's id and like count join the hashed string, so a new like changes
 * that string.
 */
package com.sydato.models.feed.card;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.Photo;
import com.sydato.util.ComparisonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A card showing a group of album photos, the newest or the most liked.
 */
public class Photos extends FeedCard {

    @SerializedName("photos")
    List<Photo> photos;

    public static final Creator<Photos> CREATOR = new Creator<Photos>() {
        @Override
        public Photos createFromParcel(Parcel in) {
            return new Photos(in);
        }

        @Override
        public Photos[] newArray(int size) {
            return new Photos[size];
        }
    };

    public Photos() {
        super();
    }

    @Override
    protected StringBuilder createStringToHash() {
        StringBuilder stringBuilder = super.createStringToHash();
        // A null list and null entries are skipped. For ids 12 and 15 with 3 and 0 likes, this
        // appends PHOTOID12LIKES3PHOTOID15LIKES0.
        if (photos != null) {
            for (Photo photo : photos) {
                if (photo != null) {
                    stringBuilder.append(String.format("PHOTOID%dLIKES%d", photo.getId(), photo.getLikeCount()));
                }
            }
        }
        return stringBuilder;
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !Photos.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        return super.equals(o) && ComparisonUtil.equals(getPhotos(), ((Photos) o).getPhotos());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeTypedList gets an empty list instead of null, and the field stays empty afterwards,
        // so getPhotos then returns an empty list.
        if (this.photos == null) this.photos = new ArrayList<>();
        dest.writeTypedList(this.photos);
    }

    public Photos(Parcel in) {
        super(in);
        // The list is created before reading, so a card read from a Parcel always has a list,
        // possibly empty.
        this.photos = new ArrayList<>();
        in.readTypedList(this.photos, Photo.CREATOR);
    }
}
