/*
 * Holds one row of the guidebook_location_metadata table as six nullable fields: a Long key, Long
 * location and object ids, and a string object type, name and url. GuideLocationMetadataDao builds
 * instances from cursor rows through the six-argument constructor. It refills existing instances
 * with the setters and reads the getters when binding insert or update statements.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_location_metadata".
 */
public class GuideLocationMetadata {

    /**
     * Row key. It is null before the first insert, after which the DAO stores the new row id here.
     */
    private Long id;
    private Long locationId;
    private Long objectId;
    private String objectType;
    private String name;
    private String url;

    public GuideLocationMetadata() {
    }

    public GuideLocationMetadata(Long id) {
        this.id = id;
    }

    /**
     * Argument order follows column positions 0 to 5 in the DAO's readEntity. locationId and
     * objectId are both Long, and name and url are both String, so a reorder still compiles but
     * misplaces values.
     */
    public GuideLocationMetadata(Long id, Long locationId, Long objectId, String objectType, String name, String url) {
        this.id = id;
        this.locationId = locationId;
        this.objectId = objectId;
        this.objectType = objectType;
        this.name = name;
        this.url = url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLocationId() {
        return locationId;
    }

    public void setLocationId(Long locationId) {
        this.locationId = locationId;
    }

    public Long getObjectId() {
        return objectId;
    }

    public void setObjectId(Long objectId) {
        this.objectId = objectId;
    }

    public String getObjectType() {
        return objectType;
    }

    public void setObjectType(String objectType) {
        this.objectType = objectType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
