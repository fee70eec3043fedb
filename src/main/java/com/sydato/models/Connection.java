package com.sydato.models;

import com.google.gson.annotations.SerializedName;

/**
 * The current user's connection with another person, made when one accepted the other's
 * invitation: that person, the guide where it happened and whether the app had suggested it.
 */
public class Connection {

    @SerializedName("id")
    private long id;
    @SerializedName("user")
    private Attendee user;
    @SerializedName("connection_guide")
    private ConnectionGuide connectionGuide;
    @SerializedName("was_suggested")
    private boolean wasSuggested;

    public long getId() {
        return id;
    }

    /**
     * The person the current user is connected to.
     */
    public Attendee getUser() {
        return user;
    }

    public ConnectionGuide getConnectionGuide() {
        return connectionGuide;
    }

    public boolean getWasSuggested() {
        return wasSuggested;
    }
}
