/*
 * Records where one user is in the menu of one guide: the current folder and the selected item,
 * identified by userId and guideId. All fields are boxed, so any of them can be null, and id stays
 * null until an insert fills it.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "menu_state".
 */
public class GuideMenuState {

    private Long id;
    private String userId;
    /**
     * An Integer, unlike the Long ids beside it, so values that do not fit in an int cannot be
     * stored here.
     */
    private Integer guideId;
    private Long currentFolderId;
    private Long selectedMenuItemId;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuideMenuStateDao myDao;

    public GuideMenuState() {
    }

    public GuideMenuState(Long id) {
        this.id = id;
    }

    /**
     * The arguments are in column order. Passing null for currentFolderId or selectedMenuItemId
     * stores NULL.
     */
    public GuideMenuState(Long id, String userId, Integer guideId, Long currentFolderId, Long selectedMenuItemId) {
        this.id = id;
        this.userId = userId;
        this.guideId = guideId;
        this.currentFolderId = currentFolderId;
        this.selectedMenuItemId = selectedMenuItemId;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // Takes the DAO from the session when there is one, and clears it along with the session
        // otherwise.
        myDao = daoSession != null ? daoSession.getGuideMenuStateDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public Integer getGuideId() {
        return guideId;
    }

    public void setGuideId(Integer guideId) {
        this.guideId = guideId;
    }

    public Long getCurrentFolderId() {
        return currentFolderId;
    }

    public void setCurrentFolderId(Long currentFolderId) {
        this.currentFolderId = currentFolderId;
    }

    public Long getSelectedMenuItemId() {
        return selectedMenuItemId;
    }

    public void setSelectedMenuItemId(Long selectedMenuItemId) {
        this.selectedMenuItemId = selectedMenuItemId;
    }

}
