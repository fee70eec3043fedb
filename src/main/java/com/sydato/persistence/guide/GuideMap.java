/*
 * Holds one row of the guidebook_map table: a Long key, an Integer guide id and rank, and a string
 * name, map type and image, all nullable. GuideMapDao builds instances from cursor rows through
 * the six-argument constructor and reads the getters when binding statements.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_map".
 */
public class GuideMap {

    /**
     * Null until inserted. The DAO then stores the assigned row id here.
     */
    private Long id;
    private Integer guideId;
    private String name;
    private String mapType;
    private String image;
    private Integer rank;

    public GuideMap() {
    }

    public GuideMap(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows column positions 0 to 5. name, mapType and image are all Strings, so
     * swapping them compiles without error.
     */
    public GuideMap(Long id, Integer guideId, String name, String mapType, String image, Integer rank) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.mapType = mapType;
        this.image = image;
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

    public String getMapType() {
        return mapType;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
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

}
