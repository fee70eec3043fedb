/*
 * Gson fills the list from the "comments" key; the getter returns it as read, null if that key was
 * absent.
 */
package com.sydato.android.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.feed.card.Comment;

import java.util.List;

/**
 * The comments on one object.
 */
public class GetCommentsResponse {

    @SerializedName("comments")
    private List<Comment> comments;

    public List<Comment> getComments() {
        return comments;
    }
}
