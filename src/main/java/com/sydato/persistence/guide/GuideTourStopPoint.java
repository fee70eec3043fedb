/*
 * Plain data holder for one guidebook_tour_stop_point row, read and written by
 * GuideTourStopPointDao.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_tour_stop_point".
 */
public class GuideTourStopPoint {

    private Long id;
    private Long stopId;
    /**
     * Coordinates are boxed Doubles, so a point without them stays null here and is stored as NULL
     * by the DAO.
     */
    private Double latitude;
    private Double longitude;
    /**
     * Held as an Integer and stored in the rank column; null when that column is NULL.
     */
    private Integer rank;

    public GuideTourStopPoint() {
    }

    public GuideTourStopPoint(Long id) {
        this.id = id;
    }

    public GuideTourStopPoint(Long id, Long stopId, Double latitude, Double longitude, Integer rank) {
        this.id = id;
        this.stopId = stopId;
        this.latitude = latitude;
        this.longitude = longitude;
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

    public Double getLatitude() {
        return latitude;
    }

    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }

    public Integer getRank() {
        return rank;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

}
