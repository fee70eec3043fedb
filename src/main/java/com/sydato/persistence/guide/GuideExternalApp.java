/*
 * Holds one row describing an external app tied to a guide: a display name, a general URL, an iOS
 * URL and an Android intent activity path. Each field is nullable and is set through the full
 * constructor or its setter. Unlike the event link entities, it has no to-one relations, so the
 * attached DaoSession only supplies its own DAO.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_externalapp".
 */
public class GuideExternalApp {

    private Long id;
    private Integer guideId;
    private String name;
    private String url;
    private String iOSUrl;
    private String androidIntentActivityPath;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuideExternalAppDao myDao;

    public GuideExternalApp() {
    }

    public GuideExternalApp(Long id) {
        this.id = id;
    }

    /**
     * Full-row constructor; the arguments follow the field order, and any of them, id included,
     * may be null.
     */
    public GuideExternalApp(Long id, Integer guideId, String name, String url, String iOSUrl, String androidIntentActivityPath) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.url = url;
        this.iOSUrl = iOSUrl;
        this.androidIntentActivityPath = androidIntentActivityPath;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGuideExternalAppDao() : null;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * The accessor pair is named IOSUrl with a capital I, while the field itself is iOSUrl.
     */
    public String getIOSUrl() {
        return iOSUrl;
    }

    public void setIOSUrl(String iOSUrl) {
        this.iOSUrl = iOSUrl;
    }

    public String getAndroidIntentActivityPath() {
        return androidIntentActivityPath;
    }

    public void setAndroidIntentActivityPath(String androidIntentActivityPath) {
        this.androidIntentActivityPath = androidIntentActivityPath;
    }

}
