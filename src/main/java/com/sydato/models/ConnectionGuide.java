package com.sydato.models;

import com.google.gson.annotations.SerializedName;

/**
 * The guide in which a connection or invitation was made.
 */
public class ConnectionGuide {

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
