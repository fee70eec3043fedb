package com.sydato.models;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Two people who accepted each other's invitation, the guide where it happened and whether the
 * app had suggested it.
 */
public class Connection {

    @SerializedName("id")
    private long id;
    @SerializedName("users")
    private List<Attendee> users;
    @SerializedName("connection_guide")
    private ConnectionGuide connectionGuide;
    @SerializedName("was_suggested")
    private boolean wasSuggested;

    public long getId() {
        return id;
    }

    /**
     * Both people of the connection, the current user among them.
     */
    public List<Attendee> getUsers() {
        return users;
    }

    public ConnectionGuide getConnectionGuide() {
        return connectionGuide;
    }

    public boolean getWasSuggested() {
        return wasSuggested;
    }
}
