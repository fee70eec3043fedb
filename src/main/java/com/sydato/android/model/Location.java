package com.sydato.android.model;

/**
 * A place an ad hoc schedule item happens at: its name and description, shown as the row's title
 * and subtitle, and its coordinates (0 when unknown) for a map pin.
 */
public class Location {
    private final String name;
    private final String description;
    private final double latitude;
    private final double longitude;

    public Location(String name, String description, double latitude, double longitude) {
        this.name = name;
        this.description = description;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return name;
    }

    public String getSubTitle() {
        return description;
    }
}
