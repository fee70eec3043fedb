/*
 * Plain entity for one event_connection row that pairs an event id with a user id. id is null
 * until an insert gives it one.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "event_connection".
 */
public class EventConnection {

    private Long id;
    private Long eventId;
    private String userId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient EventConnectionDao myDao;

    public EventConnection() {
    }

    public EventConnection(Long id) {
        this.id = id;
    }

    public EventConnection(Long id, Long eventId, String userId) {
        this.id = id;
        this.eventId = eventId;
        this.userId = userId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao, which detaches the entity from its DAO.
        myDao = daoSession != null ? daoSession.getEventConnectionDao() : null;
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
