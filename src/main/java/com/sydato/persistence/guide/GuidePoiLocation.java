/*
 * Holds one row that links a point-of-interest id to a location id, plus a GuideLocation object
 * loaded lazily for that location id. GuidePoiLocationDao gives each loaded or inserted entity its
 * DaoSession through __setDaoSession, and getLocation needs that session to load the target. The
 * loaded object is cached together with the locationId it was loaded for, so changing the id
 * through setLocationId makes the next getLocation load again. setLocation updates the object, the
 * id and the cache key together.
 */
package com.sydato.persistence.guide;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "guidebook_poi_location".
 */
public class GuidePoiLocation {

    private Long id;
    private Long poiId;
    private Long locationId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuidePoiLocationDao myDao;

    private GuideLocation location;
    /**
     * The locationId value that location currently belongs to; while it is null or differs from
     * locationId, getLocation loads again.
     */
    private Long location__resolvedKey;


    public GuidePoiLocation() {
    }

    public GuidePoiLocation(Long id) {
        this.id = id;
    }

    public GuidePoiLocation(Long id, Long poiId, Long locationId) {
        this.id = id;
        this.poiId = poiId;
        this.locationId = locationId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Without a session myDao is null as well, and the entity counts as detached.
        myDao = daoSession != null ? daoSession.getGuidePoiLocationDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPoiId() {
        return poiId;
    }

    public void setPoiId(Long poiId) {
        this.poiId = poiId;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    /** To-one relationship, resolved on first access. */
    public GuideLocation getLocation() {
        Long __key = this.locationId;
        // Example: the cache key is 5 and setLocationId(7) was called, so 5 differs from 7 and row
        // 7 is loaded. When both the key and locationId are null the test is true, so the load is
        // attempted on every call.
        if (location__resolvedKey == null || !location__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GuideLocationDao targetDao = daoSession.getGuideLocationDao();
            GuideLocation locationNew = targetDao.load(__key);
            // The load runs outside the lock; only the pair of object and key is written under it,
            // so other threads see them change together.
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
            // Passing null clears both the id and the cache key, so a later getLocation goes back
            // to the loading path.
            locationId = location == null ? null : location.getId();
            location__resolvedKey = locationId;
        }
    }

}
