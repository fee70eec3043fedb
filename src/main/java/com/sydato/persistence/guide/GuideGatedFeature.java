/*
 * Holds one gated-feature row of a guide as five nullable fields: the id, the guide id, an
 * attendees string, a content type string and an integer object id. There are no relations to
 * resolve, so the DaoSession hook only looks up this entity's own DAO.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_gated_feature".
 */
public class GuideGatedFeature {

    private Long id;
    private Integer guideId;
    private String attendees;
    private String contentType;
    /**
     * Stored as Integer, unlike the Long id, so values outside the int range cannot be held here.
     */
    private Integer objectId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuideGatedFeatureDao myDao;

    public GuideGatedFeature() {
    }

    public GuideGatedFeature(Long id) {
        this.id = id;
    }

    public GuideGatedFeature(Long id, Integer guideId, String attendees, String contentType, Integer objectId) {
        this.id = id;
        this.guideId = guideId;
        this.attendees = attendees;
        this.contentType = contentType;
        this.objectId = objectId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well.
        myDao = daoSession != null ? daoSession.getGuideGatedFeatureDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public String getAttendees() {
        return attendees;
    }

    public void setAttendees(String attendees) {
        this.attendees = attendees;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public Integer getObjectId() {
        return objectId;
    }

    public void setObjectId(Integer objectId) {
        this.objectId = objectId;
    }

}
