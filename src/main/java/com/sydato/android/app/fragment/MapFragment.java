/*
 * onCreateView reads the map row and its regions from the guide's session, decodes the map image
 * into a RegionMapView and adds one target per region, valued by its location id. The view's tap
 * callbacks are turned into RegionSelection objects through the same session before they reach the
 * listener. session and mapView are set only in onCreateView, so the region callbacks and
 * setSelectionFromLocationId run only once the view exists. A listener set after the view is
 * created never hears the region count.
 */
package com.sydato.android.app.fragment;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.sydato.android.R;
import com.sydato.android.model.MapParams;
import com.sydato.android.model.RegionSelection;
import com.sydato.android.view.MapView;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.DaoSession;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideMap;
import com.sydato.persistence.guide.GuideRegion;
import com.sydato.persistence.guide.GuideRegionDao;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.util.BitmapDecoder;
import com.sydato.util.Util;

import java.io.File;
import java.util.Collections;
import java.util.List;

/**
 * One of a guide's image maps (MapParams in its arguments): the map's image with its regions, a
 * region's place picked by a tap or named by a location id; the listener hears what is picked.
 */
public class MapFragment extends Fragment {

    /**
     * setRegionCount comes once for each view creation: the number of regions placed, or 0 when
     * the map row, its image or its decoding is missing.
     */
    public interface MapFragmentListener {
        void onRegionSelected(RegionSelection regionSelection);

        void onRegionSelectionChanged(RegionSelection regionSelection);

        void onRegionUnselected();

        void setRegionCount(int regionCount);
    }

    @Nullable
    private MapFragmentListener listener;
    private RegionMapView mapView;
    private DaoSession session;
    private int pendingLocationId = -1;

    public void setListener(@Nullable MapFragmentListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must hold the map params and "guide_id"; both are read from the same
        // bundle.
        Bundle arguments = getArguments();
        MapParams params = new MapParams(arguments);
        Guide guide = new GuideParams(arguments.getInt("guide_id")).getGuide();
        // Kept so later taps can load their location rows from the same guide's database.
        session = Persistence.GUIDE_SESSION.get((long) guide.getGuideId());
        mapView = new RegionMapView(inflater.getContext());
        mapView.setListener(regionListener);

        // A map id with no row leaves the image null and the region list empty, so the view stays
        // bare and the count is 0.
        GuideMap map = session.getGuideMapDao().load((long) params.getMapId());
        File image = map == null ? null
                : Persistence.BUNDLE_PERSISTENCE.get((long) guide.getGuideId()).getImageAsFile(guide.getProductIdentifier(), map.getImage());
        // Only regions whose MapId equals this map's id are placed.
        List<GuideRegion> regions = map == null ? Collections.emptyList() : session.getGuideRegionDao().queryBuilder()
                .where(GuideRegionDao.Properties.MapId.eq(map.getId())).list();
        if (image != null) {
            try {
                // The image's decode is bounded by the device's largest texture size.
                mapView.setBitmap(image.getPath(), Util.getMaxTextureSize(inflater.getContext()), 0);
                mapView.display();
                mapView.initOverlays();
                for (GuideRegion region : regions) {
                    // Each region becomes a target at its x, y, w, h, valued by its location id,
                    // so two regions of one place share one value.
                    mapView.addTarget(region.getLocationId(), region.getX().floatValue(), region.getY().floatValue(),
                            region.getW().floatValue(), region.getH().floatValue());
                }
            } catch (BitmapDecoder.BitmapTooLargeException e) {
                // When the image is too large to decode, the listener hears 0 regions.
                regions = Collections.emptyList();
            }
        } else {
            regions = Collections.emptyList();
        }
        if (listener != null) {
            listener.setRegionCount(regions.size());
        }
        // -1 means no place was named; any other id is picked as the view opens.
        if (params.getLocationId() != -1) {
            setSelectionFromLocationId(params.getLocationId());
        }
        return mapView;
    }

    @Override
    public void onDestroyView() {
        // The view is recycled each time the fragment's view goes away; onCreateView builds a new
        // one.
        mapView.recycle();
        super.onDestroyView();
    }

    /** Picks the place's regions on this map; a place this map lacks leaves the pick as it is. */
    public void setSelectionFromLocationId(int locationId) {
        // Widened to long to match the view's Long values, which are compared by equals.
        mapView.setSelection(Collections.singletonList((long) locationId));
    }

    /** @return whether a pick was cleared */
    public boolean clearSelection() {
        // Also false while no view has been created.
        return mapView != null && mapView.clearSelection();
    }

    private RegionSelection selection(Long locationId) {
        // An id with no location row gives null, and then the listener is told nothing.
        GuideLocation location = session.getGuideLocationDao().load(locationId);
        return location == null ? null : new RegionSelection(location, session, getContext());
    }

    private final MapView.Listener<Long> regionListener = new MapView.Listener<Long>() {
        @Override
        public void onSelected(Long locationId) {
            RegionSelection selection = selection(locationId);
            if (listener != null && selection != null) {
                listener.onRegionSelected(selection);
            }
        }

        @Override
        public void onSelectionChanged(Long locationId) {
            RegionSelection selection = selection(locationId);
            if (listener != null && selection != null) {
                listener.onRegionSelectionChanged(selection);
            }
        }

        @Override
        public void onUnselected() {
            if (listener != null) {
                listener.onRegionUnselected();
            }
        }
    };

    /** The image map view of a guide map: its values are the regions' location ids. */
    static class RegionMapView extends MapView<Long> {
        RegionMapView(Context context) {
            super(context);
            // Location ids are boxed Longs, so they are compared by value: two boxings of 1000 are
            // different objects, and == would count them as different places.
            setComparator(Long::equals);
        }

        @Override
        protected Drawable getSelectedPinDrawable() {
            // The pin drawn on a picked region.
            return ContextCompat.getDrawable(getContext(), R.drawable.ic_pin_24);
        }
    }
}
