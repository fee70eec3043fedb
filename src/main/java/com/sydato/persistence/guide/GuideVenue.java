/*
 * Holds one row of the guidebook_venue table as a mutable bean that GuideVenueDao fills from a
 * cursor and reads back when binding statements. Every field is a boxed type, so null stands for a
 * SQL NULL column rather than a default value such as 0.
 */
package com.sydato.persistence.guide;

/**
 * Entity mapped to table "guidebook_venue".
 */
public class GuideVenue {

    /**
     * Primary key; null until the row is inserted, after which GuideVenueDao.updateKeyAfterInsert
     * sets it to the new row id.
     */
    private Long id;
    private Integer guideId;
    private String name;
    private String street;
    private String city;
    private String state;
    private String zipcode;
    private String country;
    /**
     * Stored in a REAL column; the DAO widens it to double when binding and reads it back with
     * getFloat, so any precision beyond float is lost on the round trip.
     */
    private Float latitude;
    private Float longitude;

    public GuideVenue() {
    }

    /**
     * Sets only the key, leaving every other column null.
     */
    public GuideVenue(Long id) {
        this.id = id;
    }

    /**
     * The argument order matches the order in which GuideVenueDao.readEntity reads the columns,
     * from id at offset 0 to longitude at offset 9.
     */
    public GuideVenue(Long id, Integer guideId, String name, String street, String city, String state, String zipcode, String country, Float latitude, Float longitude) {
        this.id = id;
        this.guideId = guideId;
        this.name = name;
        this.street = street;
        this.city = city;
        this.state = state;
        this.zipcode = zipcode;
        this.country = country;
        this.latitude = latitude;
        this.longitude = longitude;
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

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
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

}
