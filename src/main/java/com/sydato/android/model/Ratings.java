package com.sydato.android.model;

import com.google.gson.annotations.SerializedName;

/**
 * The ratings totals of one guide item.
 */
public class Ratings {

    @SerializedName("average_rating")
    private float averageRating;

    public float getAverageRating() {
        return averageRating;
    }
}
