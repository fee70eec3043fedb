/*
 * Stand-in for the Google Maps SDK's Marker (play-services-maps): a marker that a GoogleMap of the
 * stand-in holds and draws as a dot.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    /** What the map that holds the marker does when the marker is asked to. */
    public interface Host {
        void showInfoWindow(Marker marker);

        void remove(Marker marker);
    }

    private final String id;
    private final MarkerOptions options;
    private final Host host;

    public Marker(String id, MarkerOptions options, Host host) {
        this.id = id;
        this.options = options;
        this.host = host;
    }

    public String getId() {
        return id;
    }

    public LatLng getPosition() {
        return options.position;
    }

    public String getTitle() {
        return options.title;
    }

    public String getSnippet() {
        return options.snippet;
    }

    public float getZIndex() {
        return options.zIndex;
    }

    public void showInfoWindow() {
        host.showInfoWindow(this);
    }

    public void remove() {
        host.remove(this);
    }
}
