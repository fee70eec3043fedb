/*
 * Plain data holder for one guidebook_scheduletrack row, read and written by GuideTrackDao.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_scheduletrack".
 */
public class GuideTrack {

    private Long id;
    /**
     * Unlike the Long id, guideId is an Integer and is read back from the cursor as an int.
     */
    private Integer guideId;
    private String name;
    /**
     * Persisted in the column named color, not hexValue; GuideTrackDao holds that mapping.
     */
    private String hexValue;
    private Integer rank;

    public GuideTrack() {
    }

    public GuideTrack(Long id) {
        this.id = id;
    }

    public GuideTrack(Long id, Integer guideId, String name, String hexValue, Integer rank) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.hexValue = hexValue;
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

    public String getHexValue() {
        return hexValue;
    }

    public void setHexValue(String hexValue) {
        this.hexValue = hexValue;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
