/*
 * Holds one row of guidebook_tour_media_track and lazily loads the GuideTour its tourId points to.
 * GuideTourMediaTrackDao attaches a DaoSession through __setDaoSession. getGuideTour then loads
 * the tour through that session and caches it along with the key it was loaded for. setGuideTour
 * stores the object and its id together.
 */
package com.sydato.persistence.guide;

import org.greenrobot.greendao.DaoException;

/**
 * Entity mapped to table "guidebook_tour_media_track".
 */
public class GuideTourMediaTrack {

    private Long id;
    private Long tourId;
    private String title;
    private String description;
    private String image;
    private Integer rank;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuideTourMediaTrackDao myDao;

    /**
     * Cached tour plus the tourId it was loaded for; when guideTour__resolvedKey differs from
     * tourId, the cache is stale.
     */
    private GuideTour guideTour;
    private Long guideTour__resolvedKey;


    public GuideTourMediaTrack() {
    }

    public GuideTourMediaTrack(Long id) {
        this.id = id;
    }

    public GuideTourMediaTrack(Long id, Long tourId, String title, String description, String image, Integer rank) {
        this.id = id;
        this.tourId = tourId;
        this.title = title;
        this.description = description;
        this.image = image;
        this.rank = rank;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Also looks up this entity's own DAO from the session; a null session clears both.
        myDao = daoSession != null ? daoSession.getGuideTourMediaTrackDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTourId() {
        return tourId;
    }

    public void setTourId(Long tourId) {
        this.tourId = tourId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    /** To-one relationship, resolved on first access. */
    public GuideTour getGuideTour() {
        // Example: after a load for tourId 5, setTourId(7) makes the keys differ, so the next call
        // loads tour 7. While tourId is null the resolved key is null, so every call takes the
        // load path. A detached entity throws only when a load is needed, and only the cache
        // update is under the lock.
        Long __key = this.tourId;
        if (guideTour__resolvedKey == null || !guideTour__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            GuideTourDao targetDao = daoSession.getGuideTourDao();
            GuideTour guideTourNew = targetDao.load(__key);
            synchronized (this) {
                guideTour = guideTourNew;
                guideTour__resolvedKey = __key;
            }
        }
        return guideTour;
    }

    public void setGuideTour(GuideTour guideTour) {
        synchronized (this) {
            this.guideTour = guideTour;
            // tourId follows the given tour's id. If that id is non-null, the next getGuideTour
            // returns this object without loading; if it is null, the next call loads again.
            tourId = guideTour == null ? null : guideTour.getId();
            guideTour__resolvedKey = tourId;
        }
    }

}
