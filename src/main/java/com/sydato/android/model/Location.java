package com.sydato.android.model;

/**
 * The place of an ad hoc schedule item: its name and address, shown as a row's title and
 * subtitle, its parts of address, and its coordinates (0 when unknown) for a map pin.
 */
public class Location {
    private String name;
    private String address;
    private double latitude;
    private double longitude;
    private String street;
    private String city;
    private String zipcode;
    private String state;
    private String country;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getTitle() {
        return name;
    }

    public String getSubTitle() {
        return address;
    }
}
