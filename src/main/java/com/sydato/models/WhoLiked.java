package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The people who like one piece of content, and how many they are. The content's type and id are
 * set by the app after the reply arrives.
 */
public class WhoLiked implements Serializable {

    @SerializedName("count")
    private int count;
    @SerializedName("users")
    private List<Attendee> userList;

    private NaturalKey.ContentType contentType;
    private int objectId;

    public int getCount() {
        return count;
    }

    public List<Attendee> getUserList() {
        return userList;
    }

    public NaturalKey.ContentType getContentType() {
        return contentType;
    }

    public void setContentType(NaturalKey.ContentType contentType) {
        this.contentType = contentType;
    }

    public int getObjectId() {
        return objectId;
    }

    public void setObjectId(int objectId) {
        this.objectId = objectId;
    }
}
