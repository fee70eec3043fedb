/*
 * Holds a connection request as Gson reads it: its id, the person who sent it, the person it went
 * to and the guide where it was sent. Of these values, only the invitee can be replaced after
 * reading, through setInvitee.
 */
package com.sydato.models;

import com.google.gson.annotations.SerializedName;

/**
 * A request to connect: who sent it, to whom, and in which guide.
 */
public class Invitation {

    @SerializedName("id")
    private long id;
    @SerializedName("inviter")
    private Attendee inviter;
    @SerializedName("invitee")
    private Attendee invitee;
    @SerializedName("connection_guide")
    private ConnectionGuide connectionGuide;

    public long getId() {
        return id;
    }

    public Attendee getInviter() {
        return inviter;
    }

    public Attendee getInvitee() {
        return invitee;
    }

    public void setInvitee(Attendee invitee) {
        this.invitee = invitee;
    }

    public ConnectionGuide getConnectionGuide() {
        return connectionGuide;
    }
}
