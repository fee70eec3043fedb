/*
 * Plain data holder for one guidebook_tour_stop_image row; its boxed fields let NULL columns read
 * by GuideTourStopImageDao stay null.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_tour_stop_image".
 */
public class GuideTourStopImage {

    private Long id;
    /**
     * Stored as-is in the stop_id column; nothing here checks it against an existing stop row.
     */
    private Long stopId;
    /**
     * The text held in the image column, kept without interpretation by this class.
     */
    private String image;
    private String description;
    private Integer rank;

    public GuideTourStopImage() {
    }

    public GuideTourStopImage(Long id) {
        this.id = id;
    }

    public GuideTourStopImage(Long id, Long stopId, String image, String description, Integer rank) {
        this.id = id;
        this.stopId = stopId;
        this.image = image;
        this.description = description;
        this.rank = rank;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getStopId() {
        return stopId;
    }

    public void setStopId(Long stopId) {
        this.stopId = stopId;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
