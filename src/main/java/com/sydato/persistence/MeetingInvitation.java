package com.sydato.persistence;

/**
 * Entity mapped to table "meeting_invitation".
 */
public class MeetingInvitation {

    private Long id;
    private Integer meetingId;
    private Long guestId;
    private String status;
    private String lastUpdated;
    private Integer guideId;

    public MeetingInvitation() {
    }

    public MeetingInvitation(Long id) {
        this.id = id;
    }

    public MeetingInvitation(Long id, Integer meetingId, Long guestId, String status, String lastUpdated, Integer guideId) {
        this.id = id;
        this.meetingId = meetingId;
        this.guestId = guestId;
        this.status = status;
        this.lastUpdated = lastUpdated;
        this.guideId = guideId;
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

    public Long getGuestId() {
        return guestId;
    }

    public void setGuestId(Long guestId) {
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

}
