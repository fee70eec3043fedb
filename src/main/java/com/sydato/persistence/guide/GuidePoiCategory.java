/*
 * Holds one row of guidebook_poicategory, a named category with its guide id and rank;
 * GuidePoiCategoryDao fills it from a cursor through the four-argument constructor or the setters,
 * and reads it back through the getters when binding statements.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_poicategory".
 */
public class GuidePoiCategory {

    /**
     * Null until inserted; GuidePoiCategoryDao then stores the SQLite row id here.
     */
    private Long id;
    private Integer guideId;
    private String name;
    private Integer rank;

    public GuidePoiCategory() {
    }

    public GuidePoiCategory(Long id) {
        this.id = id;
    }

    public GuidePoiCategory(Long id, Integer guideId, String name, Integer rank) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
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

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
