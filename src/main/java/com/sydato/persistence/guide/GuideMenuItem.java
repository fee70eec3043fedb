/*
 * Holds one row of the guidebook_menuitem table as eight nullable fields: a Long key, an Integer
 * guide id, parent id and rank, and a string name, purpose, url and image. GuideMenuItemDao
 * creates instances from cursor rows through the eight-argument constructor. It refills existing
 * instances with the setters and reads the getters when binding statements.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_menuitem".
 */
public class GuideMenuItem {

    /**
     * Row key. It is null until an insert, when the DAO sets it to the new row id.
     */
    private Long id;
    private Integer guideId;
    private String name;
    private String purpose;
    private String url;
    private String image;
    /**
     * Held as an Integer, unlike id, which is a Long. The DAO stores it in the INTEGER parent_id
     * column and reads it back with getInt.
     */
    private Integer parentId;
    private Integer rank;

    public GuideMenuItem() {
    }

    public GuideMenuItem(Long id) {
        this.id = id;
    }

    /**
     * Argument order matches column positions 0 to 7. guideId, parentId and rank are all Integer,
     * and name, purpose, url and image are all String, so a reorder compiles but misplaces values.
     */
    public GuideMenuItem(Long id, Integer guideId, String name, String purpose, String url, String image, Integer parentId, Integer rank) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.purpose = purpose;
        this.url = url;
        this.image = image;
        this.parentId = parentId;
        this.rank = rank;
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

    public String getPurpose() {
        return purpose;
    }

    public void setPurpose(String purpose) {
        this.purpose = purpose;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getParentId() {
        return parentId;
    }

    public void setParentId(Integer parentId) {
        this.parentId = parentId;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
