/*
 * Supplies the inside of a marker's info window: a small layout whose label shows the marker's
 * title.
 */
package com.sydato.android.app.activity.tour;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.sydato.android.R;

public class TourInfoWindow implements GoogleMap.InfoWindowAdapter {

    private LayoutInflater inflater;

    public TourInfoWindow(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Returning null makes the Maps SDK keep its default window frame and ask getInfoContents
        // for the contents.
        return null;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Getting view from the layout file
        View view = inflater.inflate(R.layout.view_map_info_window, null);
        // A fresh view is inflated on each call.
        TextView labelText = (TextView) view.findViewById(R.id.labelText);
        labelText.setText(marker.getTitle());
        return view;
    }
}
