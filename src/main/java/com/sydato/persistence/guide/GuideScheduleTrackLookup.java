/*
 * Plain holder for one guidebook_event_scheduletrack_lookup row, which pairs an event id with a
 * schedule id. It has no relations and no session; both ids are bare nullable values that
 * GuideScheduleTrackLookupDao reads and writes in the order id, eventId, scheduleId.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_event_scheduletrack_lookup".
 */
public class GuideScheduleTrackLookup {

    private Long id;
    private Long eventId;
    private Long scheduleId;

    public GuideScheduleTrackLookup() {
    }

    public GuideScheduleTrackLookup(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches the columns that GuideScheduleTrackLookupDao.readEntity reads.
     */
    public GuideScheduleTrackLookup(Long id, Long eventId, Long scheduleId) {
        this.id = id;
        this.eventId = eventId;
        this.scheduleId = scheduleId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getEventId() {
        return eventId;
    }

    public void setEventId(Long eventId) {
        this.eventId = eventId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

}
