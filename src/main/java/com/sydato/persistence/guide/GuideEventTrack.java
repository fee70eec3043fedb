/*
 * Joins an event to a track id. The event can be resolved as an object through the attached
 * DaoSession, while trackId stays a plain number with no lookup. getEvent loads from the event DAO
 * only when eventId differs from the key it last resolved. setEvent writes the event's id into
 * eventId and into that key together, so the two agree after every call.
 */
package com.sydato.persistence.guide;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "guidebook_event_scheduletrack".
 */
public class GuideEventTrack {

    private Long id;
    private Long eventId;
    private Long trackId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuideEventTrackDao myDao;

    private GuideEvent event;
    private Long event__resolvedKey;


    public GuideEventTrack() {
    }

    public GuideEventTrack(Long id) {
        this.id = id;
    }

    public GuideEventTrack(Long id, Long eventId, Long trackId) {
        this.id = id;
        this.eventId = eventId;
        this.trackId = trackId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null drops both the session and the DAO; getEvent then throws DaoException
        // whenever it needs a lookup.
        myDao = daoSession != null ? daoSession.getGuideEventTrackDao() : null;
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

    public Long getTrackId() {
        return trackId;
    }

    public void setTrackId(Long trackId) {
        this.trackId = trackId;
    }

    /** To-one relationship, resolved on first access. */
    public GuideEvent getEvent() {
        Long __key = this.eventId;
        // A key mismatch, such as 3 cached against eventId 4 after setEventId(4), forces a fresh
        // load on this call.
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GuideEventDao targetDao = daoSession.getGuideEventDao();
            GuideEvent eventNew = targetDao.load(__key);
            synchronized (this) {
                event = eventNew;
                event__resolvedKey = __key;
            }
        }
        return event;
    }

    public void setEvent(GuideEvent event) {
        synchronized (this) {
            this.event = event;
            eventId = event == null ? null : event.getId();
            event__resolvedKey = eventId;
        }
    }

}
