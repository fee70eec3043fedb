/*
 * Holds one action name allowed for a user on a guide product, stored in guide_permission_action.
 * The field and accessor names keep their underscores, so getProduct_id and the others must be
 * called as they stand.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "guide_permission_action".
 */
public class GuidePermission {

    private Long id;
    private String product_id;
    /**
     * A primitive int, so an unset user id reads as 0 rather than null, unlike the Long id. This
     * means a zero user id cannot be told apart from one never set.
     */
    private int user_id;
    private String action_name;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuidePermissionDao myDao;

    public GuidePermission() {
    }

    public GuidePermission(Long id) {
        this.id = id;
    }

    public GuidePermission(Long id, String product_id, int user_id, String action_name) {
        this.id = id;
        this.product_id = product_id;
        this.user_id = user_id;
        this.action_name = action_name;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session also clears myDao.
        myDao = daoSession != null ? daoSession.getGuidePermissionDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getAction_name() {
        return action_name;
    }

    public void setAction_name(String action_name) {
        this.action_name = action_name;
    }

}
