/*
 * Holds one row of the meeting_invitation table as plain fields with getters and setters, which
 * MeetingInvitationDao fills from a cursor and reads back when it binds insert and update
 * statements. Every field is a boxed type, so a SQL NULL can be held as null, and nothing here
 * checks the values or relates them to each other.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "meeting_invitation".
 */
public class MeetingInvitation {

    /**
     * Primary key; stays null until a value is set or the DAO's insert writes the new row id back
     * through setId.
     */
    private Long id;
    private Integer meetingId;
    private Integer guestId;
    /**
     * Kept as free text; no set of allowed values is enforced here.
     */
    private String status;
    /**
     * Stored as text, not as a date; no format is parsed or checked here.
     */
    private String lastUpdated;
    private Integer guideId;
    private String guestFirstName;
    private String guestLastName;
    private String guestAvatarUrl;
    private String guestCompany;
    private String guestPosition;
    /**
     * Text, unlike the integer guestId; the two sit in separate columns and nothing here keeps
     * them in step.
     */
    private String guestIdLegacy;

    /**
     * Leaves every field null, so a later insert gets its id from the database.
     */
    public MeetingInvitation() {
    }

    public MeetingInvitation(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the column order 0 to 11 that MeetingInvitationDao.readEntity reads,
     * so a new column must be added at the same place in both.
     */
    public MeetingInvitation(Long id, Integer meetingId, Integer guestId, String status, String lastUpdated, Integer guideId,
                             String guestFirstName, String guestLastName, String guestAvatarUrl, String guestCompany,
                             String guestPosition, String guestIdLegacy) {
        this.id = id;
        this.meetingId = meetingId;
        this.guestId = guestId;
        this.status = status;
        this.lastUpdated = lastUpdated;
        this.guideId = guideId;
        this.guestFirstName = guestFirstName;
        this.guestLastName = guestLastName;
        this.guestAvatarUrl = guestAvatarUrl;
        this.guestCompany = guestCompany;
        this.guestPosition = guestPosition;
        this.guestIdLegacy = guestIdLegacy;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(Integer meetingId) {
        this.meetingId = meetingId;
    }

    public Integer getGuestId() {
        return guestId;
    }

    public void setGuestId(Integer guestId) {
        this.guestId = guestId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getGuestFirstName() {
        return guestFirstName;
    }

    public void setGuestFirstName(String guestFirstName) {
        this.guestFirstName = guestFirstName;
    }

    public String getGuestLastName() {
        return guestLastName;
    }

    public void setGuestLastName(String guestLastName) {
        this.guestLastName = guestLastName;
    }

    public String getGuestAvatarUrl() {
        return guestAvatarUrl;
    }

    public void setGuestAvatarUrl(String guestAvatarUrl) {
        this.guestAvatarUrl = guestAvatarUrl;
    }

    public String getGuestCompany() {
        return guestCompany;
    }

    public void setGuestCompany(String guestCompany) {
        this.guestCompany = guestCompany;
    }

    public String getGuestPosition() {
        return guestPosition;
    }

    public void setGuestPosition(String guestPosition) {
        this.guestPosition = guestPosition;
    }

    public String getGuestIdLegacy() {
        return guestIdLegacy;
    }

    public void setGuestIdLegacy(String guestIdLegacy) {
        this.guestIdLegacy = guestIdLegacy;
    }

}
