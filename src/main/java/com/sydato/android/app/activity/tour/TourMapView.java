/*
 * Base map view for tour maps. The constructor finds the host activity, reads the guide from its
 * intent extras, opens the tour persistence for that guide and derives badge and path colours from
 * the theme. setTourId loads the tour and, when Play services are available, requests the map.
 * onMapReady stores the map and registers the load callback, so subclasses get onMapReady and then
 * onMapLoaded and must call super in both. createBounds fits a camera to a list of positions.
 */
package com.sydato.android.app.activity.tour;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.Px;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.maps.android.SphericalUtil;
import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.TourPersistence;
import com.sydato.persistence.guide.GuideTour;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.util.AppThemeUtil;
import com.sydato.chameleon.core.ColorUtil;
import com.sydato.util.DimensionUtil;
import com.sydato.util.Util;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import java.util.List;

public abstract class TourMapView extends MapView implements OnMapReadyCallback,
        GoogleMap.OnMapLoadedCallback, MapBoundsGenerator{

    private final ObservableActivity activity;

    protected TourPersistence tourPersistence;

    protected long tourId;

    protected GuideTour tour;

    protected long guideId;

    /**
     * Key used with TourPreferences; empty when the extras hold no guide.
     */
    protected String productIdentifier;

    @ColorInt
    protected int pathColor;

    @ColorInt
    protected int pathColorUnvisited;

    @Px
    protected int pathWidth;

    @ColorInt
    protected int badgeColor;

    @ColorInt
    protected int badgeColorUnvisited;

    @ColorInt
    protected int badgeColorHighlighted;

    /**
     * Drawing order: paths 0, markers 1, labels 2, highlighted labels 3; higher values draw on
     * top.
     */
    protected final static float PATH_Z_INDEX = 0f;

    protected final static float PATH_ALPHA = 0.7f;

    protected  final static float QUARTER_ADJUST_FACTOR = 0.5f;

    protected final static float HALF_ADJUST_FACTOR = 0.5f;

    protected final static float ONE_AND_HALF_ADJUST_FACTOR = 1.5f;

    protected final static float MARKER_Z_INDEX = 1f;

    protected final static float LABEL_Z_INDEX = 2f;

    protected final static float HIGHLIGHTED_LABEL_Z_INDEX = 3f;

    protected GoogleMap map;

    public TourMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.activity = (ObservableActivity) FragmentComponentManager.findActivity(context);
        extractExtras();
        // extractExtras must run first because the persistence is opened for guideId, which stays
        // 0 if the extras hold no guide.
        tourPersistence = Persistence.TOUR_PERSISTENCE.get(guideId);
        setUpColors();
    }


    private void extractExtras() {

        // Without an intent the fields keep their defaults: productIdentifier null and guideId 0.
        if (activity.getIntent() == null) return;
        
        Bundle bundle = activity.getIntent().getExtras();

        if (bundle != null) {
            try {

                GuideParams guideParams = new GuideParams(bundle);

                Guide guide = guideParams.getGuide();
                this.productIdentifier = guide != null ? guideParams.getGuide().getProductIdentifier() : "";
                this.guideId = guide != null ? guide.getGuideId() : 0;

            } catch (RuntimeException e) {
                // A failure in GuideParams is only printed, and the fields keep whatever was
                // assigned before it.
                e.printStackTrace();
            }
        }
    }

    private void setUpColors() {
        badgeColor = AppThemeUtil.getColor(getContext(), R.color.highlight_bgd);

        // Bright badges use QUARTER_ADJUST_FACTOR for the unvisited shade and other badges use
        // ONE_AND_HALF_ADJUST_FACTOR.
        if (ColorUtil.isBright(this.badgeColor)) {
            this.badgeColorUnvisited = ColorUtil.adjustBrightness(this.badgeColor, QUARTER_ADJUST_FACTOR);
        } else {
            this.badgeColorUnvisited = ColorUtil.adjustBrightness(this.badgeColor, ONE_AND_HALF_ADJUST_FACTOR);
        }

        badgeColorHighlighted = AppThemeUtil.getColor(getContext(), R.color.button_primary_bgd);

        // Path colours are the two badge colours with alpha PATH_ALPHA, so this must follow the
        // unvisited badge computation.
        this.pathColorUnvisited = ColorUtil.adjustAlpha(this.badgeColorUnvisited, PATH_ALPHA);
        this.pathColor = ColorUtil.adjustAlpha(this.badgeColor, PATH_ALPHA);
        // Converted from dp so the line has the same physical width on every screen density.
        this.pathWidth = DimensionUtil.dpToPx(getContext(), 6f); // 6dp

        // If the theme gives the same colour for highlight and badge, the highlight is shifted so
        // highlighted stops still stand out.
        if (this.badgeColorHighlighted == this.badgeColor) {
            this.badgeColorHighlighted = ColorUtil.lightenOrDarkenColorByAmount(this.badgeColorHighlighted, HALF_ADJUST_FACTOR, true);
        }
    }


    @Override
    public LatLngBounds createBounds(List<LatLng> positions) {
        final LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        // The start and finish each get four points 70 m north, south, west and east of them
        // (headings 0, 180, 270, 90), so their markers fit inside the bounds. With one position
        // only that point is included; an empty list leaves the builder with no points, which
        // build() rejects.
        if (positions.size() > 1) {
            LatLng start = positions.get(0);
            LatLng finish = positions.get(positions.size() - 1);

            final double offsetInMeters = 70; // Offset the start and finish markers to ensure they are included in bounds.
            boundsBuilder.include(SphericalUtil.computeOffset(start, offsetInMeters, 0));
            boundsBuilder.include(SphericalUtil.computeOffset(start, offsetInMeters, 180));
            boundsBuilder.include(SphericalUtil.computeOffset(start, offsetInMeters, 270));
            boundsBuilder.include(SphericalUtil.computeOffset(start, offsetInMeters, 90));

            boundsBuilder.include(SphericalUtil.computeOffset(finish, offsetInMeters, 0));
            boundsBuilder.include(SphericalUtil.computeOffset(finish, offsetInMeters, 180));
            boundsBuilder.include(SphericalUtil.computeOffset(finish, offsetInMeters, 270));
            boundsBuilder.include(SphericalUtil.computeOffset(finish, offsetInMeters, 90));
        }

        // Include all points
        for (LatLng pos : positions) {
            boundsBuilder.include(pos);
        }

        return boundsBuilder.build();
    }

    // Stub methods that can be extended as desired.
    @Override
    public void onMapLoaded(){

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.map = googleMap;
        // Indoor maps are turned off; the load callback lets subclasses draw once the map has
        // loaded.
        map.setIndoorEnabled(false);
        if (map != null) {
            this.map.setOnMapLoadedCallback(this);
        }
    }

    /**
     * The tour is loaded at once. Without Play services no map is requested, so onMapReady and
     * onMapLoaded never run.
     */
    public void setTourId(long tourId) {

        this.tourId = tourId;
        this.tour = tourPersistence.getGuideTour(tourId);

        if (Util.isGooglePlayServicesAvailable(getContext())) {
            // Initialize the maps library.
            MapsInitializer.initialize(getContext());

            // Request the map.
            this.getMapAsync(this);
        }
    }
}
