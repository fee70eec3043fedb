package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_tour_stop".
 */
public class GuideTourStop {

    private Long id;
    private Long tourId;
    private String name;
    private String description;
    private Double latitude;
    private Double longitude;
    private Integer rank;
    /** The stop's first image, as the skip list shows it (not a column). */
    private transient String stopImage;

    public GuideTourStop() {
    }

    public GuideTourStop(Long id) {
        this.id = id;
    }

    public GuideTourStop(Long id, Long tourId, String name, String description, Double latitude, Double longitude, Integer rank) {
        this.id = id;
        this.tourId = tourId;
        this.name = name;
        this.description = description;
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

    public Long getTourId() {
        return tourId;
    }

    public void setTourId(Long tourId) {
        this.tourId = tourId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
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

    public String getStopImage() {
        return stopImage;
    }

    public void setStopImage(String stopImage) {
        this.stopImage = stopImage;
    }

    /**
     * The position from which the tour is still ahead: this stop's while the user is on the way to
     * it, the next one once it is reached.
     */
    public int getReachedStopPosition(boolean enrouteToThisStop) {
        int position = rank != null ? rank : 0;
        return enrouteToThisStop ? position : position + 1;
    }

}
