/*
 * Holds one meeting_organizer row for MeetingOrganizerDao and can turn it into a User, splitting
 * the single stored name into first and last name.
 */
package com.sydato.persistence;

import com.sydato.models.User;

/**
 * Entity mapped to table "meeting_organizer".
 */
public class MeetingOrganizer {

    private Long id;
    private Long meetingId;
    private Long organizerId;
    private String name;

    public MeetingOrganizer() {
    }

    public MeetingOrganizer(Long id) {
        this.id = id;
    }

    public MeetingOrganizer(Long id, Long meetingId, Long organizerId, String name) {
        this.id = id;
        this.meetingId = meetingId;
        this.organizerId = organizerId;
        this.name = name;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMeetingId() {
        return meetingId;
    }

    public void setMeetingId(Long meetingId) {
        this.meetingId = meetingId;
    }

    public Long getOrganizerId() {
        return organizerId;
    }

    public void setOrganizerId(Long organizerId) {
        this.organizerId = organizerId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The organizer as a user: its id, and the stored name split at the first space into first
     * and last name.
     */
    public User toUser() {
        User user = new User();
        if (organizerId != null) {
            user.setId(organizerId.intValue());
        }
        // Only the first space splits: "A B C" gives first name "A" and last name "B C", "Solo"
        // gives an empty last name, and " X" gives an empty first name. With a null name both
        // names stay unset on the new User.
        if (name != null) {
            int space = name.indexOf(' ');
            user.setFirstName(space < 0 ? name : name.substring(0, space));
            user.setLastName(space < 0 ? "" : name.substring(space + 1));
        }
        return user;
    }

}
