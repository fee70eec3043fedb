/*
 * Shows a Google map for the guide through GoogleMapsFragmentView, and forwards fragment lifecycle
 * calls to its MapView. From the menu, the user can search the map in a custom action-bar view or
 * open the current marker in the device's maps app. Event and POI item clicks arrive over EventBus
 * on the main thread; each closes any open search and asks the view to show the matching marker.
 * The search view is built only when search is first opened. Closing it shows the search menu item
 * again and turns the custom action-bar view off. On creation, a dialog offers to open location
 * settings when location service is off.
 */
package com.sydato.android.app.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.sydato.android.R;
import com.sydato.android.model.EventSectionData;
import com.sydato.android.model.PoiSectionData;
import com.sydato.android.util.GoogleMapsUtil;
import com.sydato.android.view.BaseMapSearchView;
import com.sydato.android.view.GoogleMapSearchView;
import com.sydato.android.view.GoogleMapsFragmentView;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.persistence.buildType.Build;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoogleMapsFragment extends GuideFragment {

    private ActionBar actionBar;
    private GoogleMapsFragmentView view;
    private GoogleMapSearchView searchView;
    private Menu menu;
    /**
     * Pairs with onOptionsItemSelected, which hides the search item when the search opens.
     */
    private final BaseMapSearchView.Listener searchListener = new BaseMapSearchView.Listener() {

        @Override
        public void onOpen() {
            // No actions
        }

        @Override
        public void onClose() {
            // The menu is only known once onCreateOptionsMenu has run, and the item may not be in
            // it.
            if (menu != null) {
                MenuItem item = menu.findItem(R.id.search_map);
                if (item != null) {
                    item.setVisible(true);
                }
            }
            // Uses the action bar saved by openSearch, so it is only valid after a search has been
            // opened.
            actionBar.setDisplayShowCustomEnabled(false);
        }
    };

    private void checkForLocationService () {
        // The dialog appears only when location service is off, and it is shown on every
        // onCreateView.
        if(!GoogleMapsUtil.isLocationServiceEnabled(getActivity())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getString(R.string.GMAPS_LOCATION_SETTINGS)).setPositiveButton(getString(R.string.CONTINUE_STRING), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Opens the system location settings screen, where the user can turn location
                    // on.
                    Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    getActivity().startActivity(intent);
                }
            }).setNegativeButton(getString(R.string.CANCEL), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });

            final AlertDialog dialog = builder.create();


            dialog.show();
        }
    }


    /**
     * Returns whether a search was open; searchView stays null until openSearch has run.
     */
    private boolean closeSearch() {
        if (searchView != null && searchView.isOpen()) {
            searchView.close();
            return true;
        }
        return false;
    }

    /**
     * Installs the search layout as the custom view on each call. The activity must be an
     * AppCompatActivity with a support action bar.
     */
    private ActionBar initActionBar() {
        ActionBar actionBar = ((AppCompatActivity)getActivity()).getSupportActionBar();
        actionBar.setCustomView(R.layout.view_google_map_search);
        actionBar.setDisplayShowCustomEnabled(true);
        return actionBar;
    }

    private GoogleMapSearchView initSearchView() {
        // Relies on the custom layout's root being a GoogleMapSearchView, or the cast throws.
        GoogleMapSearchView searchView = (GoogleMapSearchView)actionBar.getCustomView();
        searchView.setGuide(getGuide());
        searchView.setDatabase(getGuide().getDatabase(getActivity()));
        searchView.setListener(searchListener);
        return searchView;
    }

    /**
     * Returns true only when a search was opened. Every reopening installs a fresh custom view and
     * search view, because initActionBar sets the layout again.
     */
    private boolean openSearch() {
        if (searchView != null && searchView.isOpen()) {
            // Do not open an already open search
            return false;
        }

        actionBar = initActionBar();
        searchView = initSearchView();
        searchView.open();
        return true;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        this.menu = menu;
        if (this.view.getSearchFlag() && !this.view.getHideButtonsFlag()){
            MenuItem searchItem = menu.findItem(R.id.search_map);
        }
        // The check on avatarMenu keeps the avatar menu from being inflated twice when the menu is
        // built again.
        if (Build.isLoginEnabled(getContext()) && menu.findItem(R.id.avatarMenu) == null) {
            menuInflater.inflate(R.menu.avatar_menu, menu);
        }
        // The native-map item is added on each call and always shown as an action;
        // onOptionsItemSelected handles it by id.
        MenuItem nativeMenuItem = menu.add(100, R.id.show_native_map, Menu.NONE, R.string.OPEN_IN_MAPS);
        nativeMenuItem.setIcon(R.drawable.gmap_button_popout);
        nativeMenuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_google_maps, container, false);
        // The view is built from the fragment arguments and any saved state; every other method
        // goes through it.
        this.view = new GoogleMapsFragmentView(getActivity(), contentView, getGuide(), getArguments(), savedInstanceState);

        // Registered here and unregistered in onDestroyView, so EventBus calls only arrive while
        // the view exists.
        EventBus.getDefault().register(this);
        checkForLocationService();

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map view is destroyed in onDestroy, after the fragment's view is gone, so the view
        // object must outlive onDestroyView.
        view.getMapView().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSectionData.ItemClick event) {

        closeSearch();
        // displayMarkerDelayed takes a type code with the id; this handler passes 1 with the event
        // id, and the POI handler passes 2 with the POI id.
        int itemTypeSession = 1;

        view.displayMarkerDelayed(itemTypeSession, event.item.eventId);
    }

    @Override
    public void onLowMemory() {
        view.getMapView().onLowMemory();
        super.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_map) {
            // The item stays hidden even when openSearch returns false because a search is already
            // open; searchListener.onClose shows it again.
            item.setVisible(false);
            return openSearch();
        }
        if (item.getItemId() == R.id.show_native_map) {
            // Hands the marker currently selected in the view to the native maps app.
            GoogleMapsUtil.startNativeMap(getActivity(), getGuide(), view.getCurrentMarker());
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        view.getMapView().onPause();
    }

    @Override
    public void onResume() {
        // The map view resumes before the fragment, and in onPause it pauses after.
        view.getMapView().onResume();
        super.onResume();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PoiSectionData.ItemClick event) {

        closeSearch();

        int itemTypePoi = 2;
        view.displayMarkerDelayed(itemTypePoi, event.item.poiId);
    }


}
