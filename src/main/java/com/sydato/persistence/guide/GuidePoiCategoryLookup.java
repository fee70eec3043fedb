/*
 * Holds one row of guidebook_poi_category: a row id, the Long ids poiId and poiCategoryId, and a
 * rank. GuidePoiCategoryLookupDao reads and writes it through the four-argument constructor, the
 * setters and the getters.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_poi_category".
 */
public class GuidePoiCategoryLookup {

    private Long id;
    /**
     * Long, like GuidePoi.id, and stored in column poi_id; nothing here checks it against
     * guidebook_poi.
     */
    private Long poiId;
    private Long poiCategoryId;
    private Integer rank;

    public GuidePoiCategoryLookup() {
    }

    public GuidePoiCategoryLookup(Long id) {
        this.id = id;
    }

    public GuidePoiCategoryLookup(Long id, Long poiId, Long poiCategoryId, Integer rank) {
        this.id = id;
        this.poiId = poiId;
        this.poiCategoryId = poiCategoryId;
        this.rank = rank;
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

    public Long getPoiCategoryId() {
        return poiCategoryId;
    }

    public void setPoiCategoryId(Long poiCategoryId) {
        this.poiCategoryId = poiCategoryId;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
