/*
 * Hosts one MapFragment child at a time, for the map picked in a spinner in MapActivityView, and
 * passes region selection events from the child to that view. The first map comes from the
 * fragment arguments, or else from the guide's saved map preference. showLocation either selects a
 * location on the map already shown, or stores it as pending and moves the spinner to the wanted
 * map. The spinner listener calls setMap, which builds a new child carrying the pending location,
 * saves the choice and posts the swap. While the view exists, a ContainerMapViewer is registered
 * under the guide id, so map requests from elsewhere reach this fragment. EventBus item clicks
 * close the search and drop pins through PinDropper.
 */
package com.sydato.android.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuItemCompat;

import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.controller.MapViewer;
import com.sydato.android.controller.MapViewerFactory;
import com.sydato.android.controller.PinDropper;
import com.sydato.android.model.EventSectionData;
import com.sydato.android.model.LocationSectionData;
import com.sydato.android.model.MapParams;
import com.sydato.android.model.PoiSectionData;
import com.sydato.android.model.RegionSelection;
import com.sydato.android.util.LogUtil;
import com.sydato.android.view.LegacyMapSpinner;
import com.sydato.android.view.MapActivityView;
import com.sydato.module_common.Sharer;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.MapPreferences;
import com.sydato.persistence.guide.GuideMap;
import com.sydato.persistence.guide.GuideMapDao;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MapContainerFragment extends GuideFragment implements MapFragment.MapFragmentListener {
    private static final String TAG = MapContainerFragment.class.getName();

    private GuideMapDao mapDao;
    private MapPreferences mapPreferences;
    private GuideMap currentMap;
    private MapFragment currentFragment;
    private MapActivityView view;

    private PinDropper pinDropper;

    /**
     * -1 means no location is pending. showLocation sets it, and setMap hands it to the next child
     * it builds and then resets it.
     */
    private int pendingLocationId = -1;

    public MapContainerFragment() {
        super();
        // The instance is kept across activity re-creation, so currentMap and the other fields
        // survive a configuration change.
        this.setRetainInstance(true);
    }

    private void setMap(GuideMap guideMap) {
        // The spinner reports its pick again as it is laid out; the map shown (with the place
        // picked on it) stays.
        if (guideMap.equals(currentMap)) {
            return;
        }
        // The map id is narrowed from long to int for MapParams.
        MapParams params = new MapParams((int) guideMap.getId().longValue(), getGuide().getGuideId());
        if (pendingLocationId != -1) {
            params.setLocationId(pendingLocationId);
        }

        if (currentFragment != null) {
            // Detaches the old child, so its late callbacks no longer reach this fragment.
            currentFragment.setListener(null);
        }

        currentFragment = new MapFragment();
        currentFragment.setArguments(params.toBundle());
        currentFragment.setListener(this);

        // The swap is posted to the main looper and runs after this call. SwitchMap reads
        // currentFragment when it runs, so two quick setMap calls both commit the newest child.
        new Handler(Looper.getMainLooper()).post(new SwitchMap());
        currentMap = guideMap;
        mapPreferences.saveMapPreference(guideMap.getId());
        // Cleared after use, so a later spinner change does not reuse an old location.
        pendingLocationId = -1;
    }

    /**
     * Selects the map and location from the given intent.
     * @return true if the selection was set from the intent
     */
    private boolean setSelectionFromIntent(Bundle intent) {
        MapParams params = new MapParams(intent);
        long mapId = params.getMapId();
        // -1 means the arguments named no map, and the caller then falls back to the preference.
        if (mapId == -1) {
            return false;
        }
        int locationId = params.getLocationId();
        showLocation(locationId, mapId);
        return true;
    }

    /**
     * Selects the map and location from the preferences
     * @return true if the selection was set from the preferences
     */
    private boolean setSelectionFromPreferences() {
        // -1 means no map has been saved for this guide yet.
        long preferredMapId = mapPreferences.getMapPreference();
        if (preferredMapId == -1) {
            return false;
        }
        showLocation(-1, preferredMapId);
        return true;
    }

    private void showLocation(int locationId, long mapId) {
        if (mapId == -1) {
            return;
        }

        // An id with no stored map is ignored and leaves the current selection as it is.
        GuideMap guideMap = mapDao.load(mapId);
        if (guideMap == null) {
            return;
        }

        // The location is selected directly only when that same map is already shown and a
        // location was given. For example, with map 3 shown, a request for map 3 and location 12
        // selects 12 at once. A request for map 5 and location 12 stores 12 as pending and moves
        // the spinner to map 5, and setMap then passes 12 on.
        if (currentMap != null && currentMap.equals(guideMap) && locationId != -1) {
            currentFragment.setSelectionFromLocationId(locationId);
        } else {
            pendingLocationId = locationId;
            view.setSpinnerItem(new LegacyMapSpinner.MapSpinnerItem(guideMap));
        }
    }

    private void startHandleMapView(){
      // Keyed by guide id, and removed again in onDestroyView.
      MapViewerFactory.setViewer(getGuide().getGuideId(), new ContainerMapViewer());
    }

    private void stopHandleMapView(){
      MapViewerFactory.removeViewer(getGuide().getGuideId());
    }

    private class ContainerMapViewer implements MapViewer {
        @Override
        public void viewMap(MapParams params, Context context) {
            // Selects the location here first, then starts the host activity's class with the
            // params as extras.
            showLocation(params.getLocationId(), params.getMapId());
            Intent intent = new Intent(context, getActivity().getClass());
            params.setAsExtras(intent);
            context.startActivity(intent);
        }
    }

    @Override
    protected Sharer.Shareable getShareable() {
        return new MapShareable();
    }

    @Override
    public boolean onBackPressed() {
        // Back is consumed only when the child had a selection to clear; otherwise it is passed
        // on.
        if (currentFragment == null) {
            return false;
        }

        if (currentFragment.clearSelection()) {
            view.showNoSelection();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // The share item comes from the superclass menu and may be absent.
        MenuItem shareMapMenuItem = menu.findItem(R.id.share);
        if (shareMapMenuItem != null){
            shareMapMenuItem.setTitle(R.string.SHARE_MAP);
            MenuItemCompat.setShowAsAction(shareMapMenuItem, MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                                   ViewGroup container,
                                   Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_map, container, false);
        mapDao = session.getGuideMapDao();

        pinDropper = new PinDropper(getGuide(), getActivity());
        view = new MapActivityView(rootView, getGuide(), (AppCompatActivity) getActivity());
        // Every spinner pick goes to setMap, which ignores a pick of the map already shown.
        view.setListener(guideMap -> setMap(guideMap));

        mapPreferences = new MapPreferences(getGuide().getGuideId(), getActivity());

        Bundle intent = getArguments();
        // The arguments take priority; the saved preference is only read when they name no map.
        if (!setSelectionFromIntent(intent)) {
            setSelectionFromPreferences();
        }

        EventBus.getDefault().register(this);

        startHandleMapView();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // The viewer is removed and the bus unregistered before super, so no request or event
        // arrives once the view is gone.
        stopHandleMapView();
        pinDropper = null;
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSectionData.ItemClick event) {
        view.closeSearch();
        pinDropper.pinEvent(event.item.eventId, getActivity());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.search_map) {
            view.openSearch();
            return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Region callbacks come from the current child through MapFragmentListener and only update the
     * view.
     */
    @Override
    public void onRegionSelected(RegionSelection regionSelection) {
        view.showSelection();
        view.setSelection(regionSelection);
    }

    @Override
    public void onRegionSelectionChanged(RegionSelection regionSelection) {
        view.setSelection(regionSelection);
    }

    @Override
    public void onRegionUnselected() {
        view.showNoSelection();
    }

    @Override
    public void setRegionCount(int regionCount) {
        view.setRegionCount(regionCount);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiSectionData.ItemClick event) {
        view.closeSearch();
        pinDropper.pinPoi(event.item.poiId, getActivity());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationSectionData.ItemClick event) {
        view.closeSearch();
        pinDropper.pinLocation(event.item.getLocationId(), getActivity());
    }

    private class SwitchMap implements Runnable {
        @Override
        public void run() {
            // The commit throws IllegalStateException if it runs after the host has saved its
            // state; the error is logged and the swap is dropped.
            try {
                getChildFragmentManager()
                        .beginTransaction()
                        .replace(R.id.fragment_container, currentFragment)
                        .commit();
            } catch (IllegalStateException e) {
                LogUtil.e(TAG, e.getMessage());
            }
        }
    }

    private class MapShareable implements Sharer.Shareable {

        @Override
        public String getContent() {
            // Builds the share text from the map now shown, the guide name and the share URL.
            return getString(R.string.SHARE_MESSAGE_MAP_EMAIL, currentMap.getName(), getGuide().getName(), makeShareUrl());
        }

        private String makeShareUrl() {
            return String.format("http://%s/guide/%d/map/%d/",
                    getString(R.string.app_host_http),
                    getGuide().getGuideId(),
                    currentMap.getId());
        }

        @Override
        public long getGuideOwnerId() {
            return getGuide().getOwnerId();
        }

        @Override
        public String getShareMessage() {
            return getString(R.string.SHARE_MESSAGE_CHOOSER, getString(R.string.MAP_TITLE));
        }

        @Override
        public String getTitle() {
            return getString(R.string.SHARE_MESSAGE_MAP_EMAIL_SUBJECT, currentMap.getName(), getGuide().getName());
        }

        @Override
        public TrackerEvent getTrackerEvent() {
            // Records the share as a SocialShare event with the guide id and the map id as the
            // content id.
            return new TrackerEventBuilder()
                .setEvent("SocialShare")
                .addProperty("guide_id", getGuide().getGuideId())
                .addProperty("content_type", "Map")
                .addProperty("content_id", currentMap.getId())
                .build();
        }
    }
}
