package com.sydato.android.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideVenue;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.Util;

import java.util.List;

/**
 * Helpers around Google Maps: whether location services are on, opening a place in the maps app
 * (or the web map), and getting the maps app from the Play Store.
 */
public class GoogleMapsUtil {

    private static final String GOOGLE_MAPS_PACKAGE = "com.google.android.apps.maps";

    public static boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager != null
                && (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    /**
     * Opens the selected marker's place outside the app; with no marker selected, the guide's
     * venue. Nothing opens when there is neither.
     */
    public static void startNativeMap(Activity activity, Guide guide, Marker marker) {
        String name;
        double lat;
        double lon;
        if (marker != null) {
            LatLng position = marker.getPosition();
            name = marker.getTitle();
            lat = position.latitude;
            lon = position.longitude;
        } else {
            List<GuideVenue> venues = Persistence.GUIDE_SESSION.get((long) guide.getGuideId()).getGuideVenueDao().loadAll();
            if (venues.isEmpty()) {
                return;
            }
            GuideVenue venue = venues.get(0);
            name = venue.getName();
            lat = venue.getLatitude() == null ? 0 : venue.getLatitude();
            lon = venue.getLongitude() == null ? 0 : venue.getLongitude();
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(Util.getGmapsUrl(name, lat, lon)));
        activity.startActivity(intent);
    }

    /**
     * Opens the maps app's Play Store page, or its web page when there is no Play Store.
     */
    public static void launchGoogleMapsInPlayStore(Context context) {
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + GOOGLE_MAPS_PACKAGE)));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + GOOGLE_MAPS_PACKAGE)));
        }
    }
}
