/*
 * Links one event to one location by their ids and turns each id into the related object on demand
 * through the attached DaoSession. getEvent and getLocation load the target from its own DAO and
 * cache it with the key it was loaded for. They reload whenever the id field no longer matches
 * that key. setEvent and setLocation work the other way: they copy the object's id into the
 * foreign-key field and mark it as resolved, so no load follows.
 */
package com.sydato.persistence.guide;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "guidebook_event_location".
 */
public class GuideEventLocation {

    private Long id;
    private Long eventId;
    private Long locationId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuideEventLocationDao myDao;

    private GuideEvent event;
    /**
     * Id the cached event was loaded or set for; getEvent compares it with eventId to tell whether
     * the cache is stale.
     */
    private Long event__resolvedKey;

    private GuideLocation location;
    private Long location__resolvedKey;


    public GuideEventLocation() {
    }

    public GuideEventLocation(Long id) {
        this.id = id;
    }

    public GuideEventLocation(Long id, Long eventId, Long locationId) {
        this.id = id;
        this.eventId = eventId;
        this.locationId = locationId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGuideEventLocationDao() : null;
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

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /** To-one relationship, resolved on first access. */
    public GuideEvent getEvent() {
        Long __key = this.eventId;
        // Reload when nothing is cached or eventId has changed: with key 5 cached and eventId now
        // 6, event 6 is loaded. A null eventId leaves the cached key null, so every call goes back
        // to the DAO.
        if (event__resolvedKey == null || !event__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GuideEventDao targetDao = daoSession.getGuideEventDao();
            GuideEvent eventNew = targetDao.load(__key);
            // The load runs outside the lock; only the paired assignment is guarded, so the object
            // and its key are stored together.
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
            // Recording the new id as resolved lets the next getEvent return this object without a
            // load; setEvent with an event whose id is 7 stores 7 in both fields.
            event__resolvedKey = eventId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public GuideLocation getLocation() {
        Long __key = this.locationId;
        if (location__resolvedKey == null || !location__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GuideLocationDao targetDao = daoSession.getGuideLocationDao();
            GuideLocation locationNew = targetDao.load(__key);
            synchronized (this) {
                location = locationNew;
                location__resolvedKey = __key;
            }
        }
        return location;
    }

    public void setLocation(GuideLocation location) {
        synchronized (this) {
            this.location = location;
            locationId = location == null ? null : location.getId();
            location__resolvedKey = locationId;
        }
    }

}
