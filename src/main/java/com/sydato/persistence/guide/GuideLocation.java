/*
 * Represents one guide location: its name, a type string, an optional latitude and longitude, a
 * map reference and a description. It is Serializable and holds no DaoSession, so it carries no
 * session state when passed around. isGmaps classifies the location by its type string alone.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_location".
 */
public class GuideLocation implements java.io.Serializable {

    private Long id;
    private Integer guideId;
    private String name;
    private String locationType;
    private Float latitude;
    private Float longitude;
    private Long mapRef;
    /**
     * Not among the columns GuideLocationDao creates, binds or reads, and not set by any
     * constructor, so its value lives only in memory through setDescription.
     */
    private String description;

    public GuideLocation() {
    }

    public GuideLocation(Long id) {
        this.id = id;
    }

    /**
     * Takes every column GuideLocationDao persists, in the DAO's column order, which is how
     * readEntity builds instances; description stays null.
     */
    public GuideLocation(Long id, Integer guideId, String name, String locationType, Float latitude, Float longitude, Long mapRef) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.locationType = locationType;
        this.latitude = latitude;
        this.longitude = longitude;
        this.mapRef = mapRef;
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

    public String getLocationType() {
        return locationType;
    }

    public void setLocationType(String locationType) {
        this.locationType = locationType;
    }

    public Float getLatitude() {
        return latitude;
    }

    public void setLatitude(Float latitude) {
        this.latitude = latitude;
    }

    public Float getLongitude() {
        return longitude;
    }

    public void setLongitude(Float longitude) {
        this.longitude = longitude;
    }

    public Long getMapRef() {
        return mapRef;
    }

    public void setMapRef(Long mapRef) {
        this.mapRef = mapRef;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    /** Locations placed on Google Maps rather than on a guide map image. */
    public boolean isGmaps() {
        // Exact, case-sensitive match; calling equals on the literal makes a null locationType
        // return false instead of throwing.
        return "gmaps".equals(locationType);
    }

}
