/*
 * Plain entity for one guest row that pairs guestId with adHocScheduleItemId. Both are nullable
 * Longs, and id is the row key.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "guest".
 */
public class Guest {

    private Long id;
    private Long guestId;
    private Long adHocScheduleItemId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuestDao myDao;

    public Guest() {
    }

    public Guest(Long id) {
        this.id = id;
    }

    /**
     * The arguments follow the table's column order, which is the order readEntity-style code
     * passes them.
     */
    public Guest(Long id, Long guestId, Long adHocScheduleItemId) {
        this.id = id;
        this.guestId = guestId;
        this.adHocScheduleItemId = adHocScheduleItemId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Passing null clears both the session and the DAO, so the entity no longer refers to
        // either.
        myDao = daoSession != null ? daoSession.getGuestDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getGuestId() {
        return guestId;
    }

    public void setGuestId(Long guestId) {
        this.guestId = guestId;
    }

    public Long getAdHocScheduleItemId() {
        return adHocScheduleItemId;
    }

    public void setAdHocScheduleItemId(Long adHocScheduleItemId) {
        this.adHocScheduleItemId = adHocScheduleItemId;
    }

}
