/*
 * A like record identified by id, object id and content type name, read by Gson from server JSON.
 * The server field is the inverse flag "hidden", so getLiked and setLiked flip it. The content
 * type is held as its server name and translated to and from NaturalKey.ContentType through
 * NaturalKey.sContentTypeMap.
 */
package com.sydato.models;

import com.google.gson.annotations.SerializedName;
import com.sydato.util.ComparisonUtil;

import java.io.Serializable;

public class Like implements Serializable {

    @SerializedName("content_type_name")
    String mContentType;
    @SerializedName("object_id")
    long mObjectId;
    @SerializedName("edited")
    long mEdited;
    @SerializedName("hidden")
    boolean mHidden;   // hidden is the opposite of what liked is.
    @SerializedName("id")
    long mId;

    public Like(){}

    @SuppressWarnings("UnusedDeclaration")
    public Like(long objectId, NaturalKey.ContentType contentType, boolean liked) {
        this.mObjectId = objectId;
        // A content type with no entry in sContentTypeMap, or null, leaves mContentType null.
        this.mContentType = NaturalKey.sContentTypeMap.get(contentType);
        // Edit time comes from the local clock in milliseconds.
        this.mEdited = System.currentTimeMillis();
        this.mHidden = !liked;
    }

    /**
     * Content types are compared by their stored names, so an unknown or missing name compares
     * without throwing.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || !Like.class.isAssignableFrom(o.getClass())) {
            return false;
        }
        Like like = (Like) o;
        // mEdited is not compared, so two likes that differ only in edit time are equal.
        return getId() == like.getId()
                && getObjectId() == like.getObjectId()
                && ComparisonUtil.equals(getContentTypeString(), like.getContentTypeString())
                && getLiked() == like.getLiked();
    }

    public NaturalKey.ContentType getContentType() {
        // Reverse lookup over every map entry; example: "photo.photo" gives ALBUM_PHOTO. Returns
        // null when mContentType is null or matches no name.
        for (NaturalKey.ContentType ct : NaturalKey.sContentTypeMap.keySet())
            if (NaturalKey.sContentTypeMap.get(ct).equals(mContentType))
                return ct;

        return null;
    }

    public String getContentTypeString() {
        return mContentType;
    }

    public long getEdited() {
        return mEdited;
    }

    public long getId() {
        return mId;
    }

    public boolean getLiked() {
        return !mHidden;
    }

    public long getObjectId() {
        return mObjectId;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setContentType(NaturalKey.ContentType contentType) {
        this.mContentType = NaturalKey.sContentTypeMap.get(contentType);
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setEdited(long edited) {
        this.mEdited = edited;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setId(long id) {
        this.mId = id;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setLiked(boolean liked) {
        this.mHidden = !liked;
    }

    @SuppressWarnings("UnusedDeclaration")
    public void setObjectId(long objectId) {
        this.mObjectId = objectId;
    }
}
