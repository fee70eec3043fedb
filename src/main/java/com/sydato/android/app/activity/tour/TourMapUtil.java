/*
 * Static helpers shared by the tour map views for drawing and camera work. They turn stops into
 * LatLng values and build label markers and stop-to-stop polylines, using TourMapView's z-indices
 * so paths sit below dots and labels. They also turn a scale factor into a zoom change, lock a map
 * against gestures and marker taps, and build a bounds camera update whose padding fits the view.
 * The drawing methods act on the GoogleMap they are given and keep no state.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.RoundCap;
import com.google.maps.android.ui.IconGenerator;
import com.sydato.android.R;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guide.GuideTourStop;
import com.sydato.persistence.guide.GuideTourStopPoint;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.ui.util.DrawableUtil;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class TourMapUtil {

    /**
     * Draws the text on the primary button background tinted to color, with a text colour derived
     * from it, and adds it as a centred marker at zIndex. The bitmap shows the text in upper case,
     * while the marker title that the info window shows keeps it as given.
     */
    static Marker addLabelToMap(Context context, GoogleMap map, LatLng position, String text, int color, float zIndex) {

        int textColor = getTextColor(color);

        IconGenerator iconGenerator = new IconGenerator(context);
        iconGenerator.setTextAppearance(R.style.TourMarkerText);

        Drawable iconDrawable = ResourcesCompat.getDrawable(context.getResources(), R.drawable.button_primary_bgd, null);
        // The returned drawable replaces the original, so the generator uses the tinted one.
        iconDrawable = DrawableUtil.tintColorInt(iconDrawable, color);

        iconGenerator.setBackground(iconDrawable);
        // The generator's text view is not exposed, so it is reached through reflection.
        try {
            Field textViewField = IconGenerator.class.getDeclaredField("d");
            textViewField.setAccessible(true);
            TextView textView = (TextView) textViewField.get(iconGenerator);
            textView.setTextColor(textColor);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field can't be reached, the error is logged and the label keeps the text
            // colour from TourMarkerText.
            CrashLogger.logException(e);
            e.printStackTrace();
        }

        Bitmap labelBitmap = iconGenerator.makeIcon(text.toUpperCase());

        MarkerOptions markerOptions = new MarkerOptions()
                .zIndex(zIndex)
                .position(position)
                .title(text)
                .icon(BitmapDescriptorFactory.fromBitmap(labelBitmap))
                .anchor(TourMapView.HALF_ADJUST_FACTOR, TourMapView.HALF_ADJUST_FACTOR);

        return map.addMarker(markerOptions);
    }

    /**
     * Each zoom level doubles the scale, so log2(multiple) is added: zoom 10 with multiple 4 gives
     * 12, and with 0.5 gives 9. multiple must be positive; 0 gives negative infinity and a
     * negative value gives NaN.
     */
    static float calculateZoomLevelByMultiple(float zoom, float multiple) {
        final double baseMultiple = Math.log(multiple) / Math.log(2);
        return zoom + (float) baseMultiple;
    }

    /**
     * Builds one leg: the stop's coordinate, then its stop points in order, then the next stop's
     * coordinate so the leg joins up. For the last stop, nextTourStop is null and the line ends at
     * its last stop point, or is a single point if it has none.
     */
    static void createStopPath(GoogleMap map, TourPersistence tourPersistence, GuideTourStop tourStop, GuideTourStop nextTourStop, int color, int width) {

        List<LatLng> positions = new ArrayList<>();

        // Create path from coordinates in current tour stop
        positions.add(new LatLng(tourStop.getLatitude().floatValue(), tourStop.getLongitude().floatValue()));
        for (GuideTourStopPoint point : tourPersistence.getTourStopPoints(tourStop.getId())) {
            positions.add(new LatLng(point.getLatitude().floatValue(), point.getLongitude().floatValue()));
        }

        // Create path from coordinates between current tour stop and next tour stop.
        if (nextTourStop != null) {
            positions.add(new LatLng(nextTourStop.getLatitude().floatValue(), nextTourStop.getLongitude().floatValue()));
        }

        drawPath(map, positions, color, width);
    }


    /**
     * Turns off every gesture and consumes marker taps, so only code moves the camera or opens
     * info windows.
     */
    static void disableInteractions(GoogleMap map) {

        UiSettings uiSettings = map.getUiSettings();

        uiSettings.setAllGesturesEnabled(false);

        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            // Return true so that the Marker Click event is consumed and the
            // default behavior is disabled.
            @Override
            public boolean onMarkerClick(Marker marker) {
                return true;
            }
        });
    }

    /**
     * Round caps at both ends; PATH_Z_INDEX (0) keeps lines below markers (1) and labels (2).
     */
    private static void drawPath(GoogleMap map, List<LatLng> points, int color, int width) {

        PolylineOptions options = new PolylineOptions();
        options.addAll(points);
        options.color(color);
        options.width(width);
        options.zIndex(TourMapView.PATH_Z_INDEX);
        options.startCap(new RoundCap());
        options.endCap(new RoundCap());

        map.addPolyline(options);


    }

    /**
     * Both values pass through float, so coordinates keep only float precision, about seven
     * significant digits.
     */
    static LatLng getCoordinate(GuideTourStop tourStop) {
        return new LatLng(tourStop.getLatitude().floatValue(), tourStop.getLongitude().floatValue());
    }

    /**
     * Derived from the badge colour through ColorUtil with HALF_ADJUST_FACTOR, so text colour
     * follows whatever background colour is passed in.
     */
    static int getTextColor(int color) {
        return ColorUtil.lightenOrDarkenColorByAmount(color, TourMapView.HALF_ADJUST_FACTOR, true);
    }

    /**
     * Each stop followed by its stop points, in tour order; a null tour gives an empty list.
     */
    static List<LatLng> getTourStopPathCoordinates(TourPersistence persistence, GuideTour tour) {

        List<LatLng> positions = new ArrayList<>();
        if (tour == null) return positions;

        for (GuideTourStop tourStop : persistence.getTourStops(tour.getId())) {
            positions.add(new LatLng(tourStop.getLatitude().floatValue(), tourStop.getLongitude().floatValue()));
            for (GuideTourStopPoint point : persistence.getTourStopPoints(tourStop.getId())) {
                positions.add(new LatLng(point.getLatitude().floatValue(), point.getLongitude().floatValue()));
            }
        }
        return positions;
    }

    /**
     * Before layout, width and height are 0, so thinnerDimension is (0 - 1) / 2, which Java
     * truncates to 0, and the padding drops to 0.
     */
    static CameraUpdate newLatLngBoundsCameraUpdate(MapView mapView, LatLngBounds bounds, int padding) {
        int width = mapView.getWidth();
        int height = mapView.getHeight();
        // Padding is capped just under half the smaller side. On a 60 px high view, 50 becomes 29, which
        // keeps newLatLngBounds from failing when padding leaves no room.
        int thinnerDimension = (Math.min(width, height) - 1) / 2;
        int adjustedPadding = Math.min(padding, thinnerDimension);
        return CameraUpdateFactory.newLatLngBounds(bounds, adjustedPadding);
    }
}
