/*
 * Models a tag as a content-type string, a numeric object id and a backup title, and carries it
 * through Gson, Android parcels and equality checks. The constructor and setContentType turn a
 * NaturalKey.ContentType into its string through NaturalKey.sContentTypeMap, and getContentType
 * walks that map's keys to turn the string back into an enum. Titles pass through
 * StringUtil.ellipsize before they are stored. getTagRepresentation renders the inline form from
 * the stored string and id.
 */
package com.sydato.models.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.NaturalKey;
import com.sydato.util.ComparisonUtil;
import com.sydato.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class Tag implements Parcelable {

    /**
     * Length limit handed to StringUtil.ellipsize whenever a title goes through setBackupTitle or
     * the three-argument constructor.
     */
    private static int BACKUP_TITLE_LENGTH_MAX = 255;

    /**
     * Holds the mapped string, not the enum, and Gson fills it straight from the content_type key.
     */
    @SerializedName("content_type")
    String contentType;
    @SerializedName("object_id")
    long objectId;
    @SerializedName("backup_title")
    private String backupTitle;

    public static final Creator<Tag> CREATOR = new Creator<Tag>() {
        @Override
        public Tag createFromParcel(Parcel in) {
            return new Tag(in);
        }

        @Override
        public Tag[] newArray(int size) {
            return new Tag[size];
        }
    };

    public Tag() {}
    public Tag(NaturalKey.ContentType contentType, long objectId, String title) {
        setContentType(contentType);
        this.objectId = objectId;
        setBackupTitle(title);
    }

    public String getBackupTitle() {
        return backupTitle;
    }

    /**
     * Performs a reverse-lookup for see what the ContentType for this Tag is.
     */
    public NaturalKey.ContentType getContentType() {
        // Linear scan over the map's keys that returns null when no key maps to the stored string,
        // for instance when that string is null.
        for (NaturalKey.ContentType ct : NaturalKey.sContentTypeMap.keySet()) {
            if (NaturalKey.sContentTypeMap.get(ct).equals(contentType)) {
                return ct;
            }
        }
        return null;
    }

    public String getContentTypeString() {
        return contentType;
    }

    public long getObjectId() {
        return objectId;
    }

    public String getTagRepresentation() {
        // With a stored type string of "x" and id 42 this yields "<@x:42>", and a null type prints
        // as "null".
        return String.format("<@%s:%s>", contentType, objectId);
    }

    public void setBackupTitle(String backupTitle) {
        this.backupTitle = StringUtil.ellipsize(backupTitle, BACKUP_TITLE_LENGTH_MAX);
    }

    public void setContentType(NaturalKey.ContentType contentType) {
        this.contentType = NaturalKey.sContentTypeMap.get(contentType);
    }

    public void setObjectId(long objectId) {
        this.objectId = objectId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !Tag.class.isAssignableFrom(o.getClass())) {
            return false;
        }

        Tag og = (Tag)o;
        // Content types are compared by their stored strings.
        return ComparisonUtil.equals(getContentTypeString(), og.getContentTypeString()) &&
                getObjectId() == og.getObjectId() &&
                ComparisonUtil.equals(getBackupTitle(), og.getBackupTitle());
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal tags hash alike. The id term
        // folds the long's high 32 bits onto its low ones: an id of 5 adds 5, and an id of 2^32
        // folds to 1.
        int result = contentType != null ? contentType.hashCode() : 0;
        result = 31 * result + (int) (objectId ^ (objectId >>> 32));
        result = 31 * result + (backupTitle != null ? backupTitle.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the Parcel constructor below: type string, id, then title.
        dest.writeString(contentType);
        dest.writeLong(objectId);
        dest.writeString(backupTitle);
    }

    public Tag(Parcel in) {
        // Reads the raw strings back without going through setBackupTitle, so no second ellipsize
        // step happens.
        contentType = in.readString();
        objectId = in.readLong();
        backupTitle = in.readString();
    }

    public static ArrayList<Tag> convertToArrayList(List<Tag> tags) {

        // A null list yields an empty list; null elements are dropped.
        if (tags == null) {
            return new ArrayList<>();
        }

        ArrayList<Tag> tagArrayList = new ArrayList<>();
        for (Tag tag : tags) {
            if (tag != null) {
                tagArrayList.add(tag);
            }
        }

        return tagArrayList;
    }
}
