/*
 * Records, for each guide product identifier, which spaces the guide came from, stored as one
 * comma-joined string in spaceUids. getSpaceUidList splits that string into a new list, hasSpace
 * searches the list, and addSpace appends a uid and joins the list back. These methods change only
 * the field in memory.
 */
package com.sydato.persistence;

/**
 * Entity mapped to table "guide_to_space".
 */
public class GuideToSpaceRelation {

    private Long id;
    private String productIdentifier;
    private String spaceUids;

    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient GuideToSpaceRelationDao myDao;

    public GuideToSpaceRelation() {
    }

    public GuideToSpaceRelation(Long id) {
        this.id = id;
    }

    public GuideToSpaceRelation(Long id, String productIdentifier, String spaceUids) {
        this.id = id;
        this.productIdentifier = productIdentifier;
        this.spaceUids = spaceUids;
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        myDao = daoSession != null ? daoSession.getGuideToSpaceRelationDao() : null;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getProductIdentifier() {
        return productIdentifier;
    }

    public void setProductIdentifier(String productIdentifier) {
        this.productIdentifier = productIdentifier;
    }

    public String getSpaceUids() {
        return spaceUids;
    }

    public void setSpaceUids(String spaceUids) {
        this.spaceUids = spaceUids;
    }


    /** The uids of the spaces the guide was downloaded from, kept comma-separated. */
    public java.util.List<String> getSpaceUidList() {
        // Builds a new list on each call, so callers may change it without touching spaceUids.
        java.util.List<String> uids = new java.util.ArrayList<>();
        // The guard makes null or "" give an empty list, because "".split(",") would give one
        // empty uid.
        if (spaceUids != null && !spaceUids.isEmpty()) {
            // split drops trailing empty parts, so "a,b," gives [a, b]. A uid that holds a comma
            // is split in two.
            uids.addAll(java.util.Arrays.asList(spaceUids.split(",")));
        }
        return uids;
    }

    public boolean hasSpace(String spaceUid) {
        return getSpaceUidList().contains(spaceUid);
    }

    public void addSpace(String spaceUid) {
        // Ignores null and uids already listed, so each uid added here appears at most once.
        if (spaceUid == null || hasSpace(spaceUid)) {
            return;
        }
        java.util.List<String> uids = getSpaceUidList();
        uids.add(spaceUid);
        // For example, spaceUids "a" with addSpace("b") becomes "a,b". A later addSpace("a")
        // leaves it unchanged.
        spaceUids = android.text.TextUtils.join(",", uids);
    }

}
