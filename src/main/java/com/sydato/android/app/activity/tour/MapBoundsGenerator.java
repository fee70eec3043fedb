package com.sydato.android.app.activity.tour;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.util.List;

/**
 * Makes the map bounds that enclose the given positions.
 */
public interface MapBoundsGenerator {
    LatLngBounds createBounds(List<LatLng> positions);
}
