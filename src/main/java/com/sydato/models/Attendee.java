/*
 * Attendee model: a User extended with event-specific state (attendee id, check-in flag, removal
 * time) and the viewer's connection with that person (invitation and connection ids, guide name,
 * current and previous ConnectionStatus). Instances come from Gson using the @SerializedName keys,
 * from copying an existing User, or from a Parcel. Parcelling appends these fields after whatever
 * User writes, so writeToParcel and the Parcel constructor must keep exactly the same order.
 */
package com.sydato.models;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Attendee extends User implements Serializable {

    public static String LEGACY_USER_ID_UNKNOWN = "unknown";

    /**
     * Read through getLegacyUserId, which falls back to the inherited idLegacy when this is null.
     */
    @SerializedName("guideuser_userId")
    protected String legacyUserId;
    @SerializedName("checked_in")
    private boolean checkedIn;
    @SerializedName("removed_at")
    private  String removedAt;


    /**
     * Statuses cross a Parcel as ordinals, so reordering or inserting constants changes which
     * status a stored index maps to; the getter and the writer both treat null as NONE.
     */
    public enum ConnectionStatus { NONE, ACTIVE, INBOUND, OUTBOUND }
    private long invitationId;
    private long connectionId;
    private String connectionGuideName;
    private ConnectionStatus connectionStatus;
    /**
     * Set only by setConnectionStatus or the Parcel constructor; unlike getConnectionStatus, its
     * getter can return null if no status was ever set.
     */
    private ConnectionStatus previousConnectionStatus;
    @SerializedName("attendee_id")
    private int attendeeId;

    public Attendee(){}

    /**
     * Copies only the User profile fields; attendee and connection fields keep their defaults (0,
     * false, null). A null user gives an empty Attendee instead of throwing.
     */
    public Attendee(User user){
        if (user != null) {
            setPhoneNumber(user.getPhoneNumber());
            setUpdated(user.getUpdated());
            setLegacyUserId(user.getLegacyUserId());
            setFirstName(user.getFirstName());
            setAppProfile(user.getAppProfile());
            setGender(user.getGender());
            setCover(user.getCover());
            setEmail(user.getEmail());
            setHeadline(user.getHeadline());
            setUserAccountList(user.getUserAccountList());
            setAvatar(user.getAvatar());
            setLastName(user.getLastName());
            setId(user.getId());
            setInterestsIds(user.getInterestIds());
        }

    }

    public int describeContents() {
        return 0;
    }

    public int getAttendeeId() {
        return attendeeId;
    }

    public String getConnectionGuideName(){
        return connectionGuideName;
    }

    public long getConnectionId() {
        return connectionId;
    }

    public ConnectionStatus getConnectionStatus() {
        // Null is reported as NONE, so callers and hasConnectionStatus never need a null check.
        return connectionStatus == null ? ConnectionStatus.NONE : connectionStatus;
    }
    public long getInvitationId() {
        return invitationId;
    }

    @Override
    public String getLegacyUserId() {
        return legacyUserId != null ? legacyUserId : idLegacy;
    }

    public ConnectionStatus getPreviousConnectionStatus() {
        return previousConnectionStatus;
    }

    public String getRemovedAt() {
        return removedAt;
    }

    public boolean hasConnectionStatus() {
        return getConnectionStatus() != ConnectionStatus.NONE;
    }

    public boolean isCheckedIn() {
        return checkedIn;
    }

    public void setAttendeeId(int attendeeId) {
        this.attendeeId = attendeeId;
    }

    public void setCheckedIn(boolean checkedIn) {
        this.checkedIn = checkedIn;
    }

    public void setConnectionGuideName(String connectionGuideName) {
        this.connectionGuideName = connectionGuideName;
    }

    public void setConnectionId(long connectionId) {
        this.connectionId = connectionId;
    }

    public void setConnectionStatus(ConnectionStatus connectionStatus) {
        // Keeps the outgoing value as history, with null recorded as NONE. Example: a fresh
        // attendee set to OUTBOUND gets previous NONE; setting ACTIVE next gives previous
        // OUTBOUND. Setting the same value twice makes previous equal current.
        previousConnectionStatus = this.connectionStatus == null ? ConnectionStatus.NONE : this.connectionStatus;
        this.connectionStatus = connectionStatus;
    }

    public void setInvitationId(long invitationId) {
        this.invitationId = invitationId;
    }

    public void setLegacyUserId(String id) {
        this.legacyUserId = id;
    }

    public void writeToParcel(Parcel out, int flags) {
        // User's fields come first, matching the Parcel constructor, which calls super(in) before
        // reading anything here.
        super.writeToParcel(out, flags);
        out.writeLong(invitationId);
        out.writeLong(connectionId);
        out.writeString(connectionGuideName);

        // Write the connection status
        connectionStatus = connectionStatus == null ? ConnectionStatus.NONE : connectionStatus;
        out.writeInt(connectionStatus.ordinal());

        // Write the previous connection status
        previousConnectionStatus = previousConnectionStatus == null ? ConnectionStatus.NONE : previousConnectionStatus;
        out.writeInt(previousConnectionStatus.ordinal());

        out.writeInt(attendeeId);
        // Written as a byte 1 or 0; the reader treats any nonzero byte as true.
        out.writeByte((byte)(checkedIn ? 1 : 0));
        out.writeString(removedAt);
    }

    public static final Parcelable.Creator<Attendee> CREATOR = new Parcelable.Creator<Attendee>() {
        public Attendee createFromParcel(Parcel in) {
            return new Attendee(in);
        }

        public Attendee[] newArray(int size) {
            return new Attendee[size];
        }
    };

    public Attendee(Parcel in) {
        super(in);
        invitationId = in.readLong();
        connectionId = in.readLong();
        connectionGuideName = in.readString();
        // Expects an ordinal written by writeToParcel; an out-of-range int would throw
        // ArrayIndexOutOfBoundsException.
        connectionStatus = Attendee.ConnectionStatus.values()[in.readInt()];
        previousConnectionStatus = Attendee.ConnectionStatus.values()[in.readInt()];
        attendeeId = in.readInt();
        checkedIn = in.readByte() != 0;
        removedAt = in.readString();
    }
}
