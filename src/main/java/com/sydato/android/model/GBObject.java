package com.sydato.android.model;

/**
 * A guide search result: its type ("event", "poi"), id, name, the track or category it is listed
 * under, its location and label, and the snippet with the matched words. title marks the first
 * result of a section, under which the section's header is drawn.
 */
public class GBObject {
    public String idString;
    public String type;
    public String name;
    public boolean title;
    public String label;
    public String locationId;
    public String location;
    public String catTrack;
    public String snippet;
    public boolean allowRating;

    public String getIdString() {
        return idString;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public String getLocation() {
        return location;
    }

    public String getCatTrack() {
        return catTrack;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }
}
