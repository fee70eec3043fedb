package com.sydato.android.rest.response;

import com.google.gson.annotations.SerializedName;
import com.sydato.models.Like;

import java.util.List;

/**
 * The signed-in user's likes; LikeSync keeps them in the user's LikeCache.
 */
public class GetLikesResponse {

    @SerializedName("results")
    private List<Like> results;

    public List<Like> getResults() {
        return results;
    }
}
