/*
 * Lets the session editor pick a location, or clear it, and hands the choice back to the caller
 * that started it for a result. The session's current location comes in as an extra and sits in a
 * row above the list, and that row is hidden when there is none or while a search is shown. The
 * search bar opens from the menu, and its query goes to the recycler view, which does the loading
 * and tells this screen when it is loading, empty, or in search mode. Rows post EventBus events,
 * and this screen hears them only between onResume and onPause, setting the result and finishing.
 */
package com.sydato.android.admin.sessions.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.sydato.android.R;
import com.sydato.android.admin.ClosesOnRevokedPermission;
import com.sydato.android.admin.PermissionedGuideActivity;
import com.sydato.android.admin.sessions.util.Location;
import com.sydato.android.admin.sessions.util.LocationSelectedEvent;
import com.sydato.android.admin.sessions.util.SelectedLocationClearedEvent;
import com.sydato.android.admin.sessions.ui.LocationListItemView;
import com.sydato.android.databinding.ActivityLocationSelectionBinding;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.search.SearchViewPresenter;
import com.sydato.models.GBPermission;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The location picker of the session editor (activity_location_selection): the session's location
 * on top, then the guide's locations or, while a query is typed, those matching it. Tapping a row
 * hands its location back under "location"; clearing the selected one hands back none.
 */
public class LocationSelectionActivity extends PermissionedGuideActivity {
    /**
     * Serves as the key for both the incoming extra (the session's current location) and the
     * outgoing result extra (the picked one).
     */
    public static final String LOCATION_KEY = "location";
    /** The request code SessionLocationView listens for. */
    public static final int REQUEST_CODE = 949;

    /**
     * Set in onCreate; the search listener, the list listeners and showSelected all use it, so
     * none may run before then.
     */
    private ActivityLocationSelectionBinding binding;

    /** For the guide whose screen is open (GlobalsUtil's, whose locations LocationRecyclerView lists). */
    public static void startForResult(ObservableActivity activity, Location selectedLocation) {
        // The guide comes from GlobalsUtil.GUIDE_ID rather than a parameter, so this picker always
        // lists the locations of the guide currently open.
        Intent intent = new Intent(activity, LocationSelectionActivity.class);
        new GuideParams(GlobalsUtil.GUIDE_ID).setAsExtras(intent);
        // selectedLocation may be null for a session with no location; onCreate then hides the
        // selected row.
        intent.putExtra(LOCATION_KEY, selectedLocation);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getLifecycle().addObserver(new ClosesOnRevokedPermission(this, GBPermission.MOBILE_ADMIN));
        binding = ActivityLocationSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.toolbar.setTitle(R.string.LOCATION);
        setSupportActionBar(binding.toolbar);

        // Null when the session has no location, which keeps the selected section hidden both here
        // and after a search ends.
        Location selected = getIntent().getParcelableExtra(LOCATION_KEY);
        LocationListItemView selectedView = binding.selectedLocationView.getRoot();
        selectedView.bindObject(selected);
        // Marks the top row as the current choice, as opposed to the list rows below it.
        selectedView.setIsSelectedItem(true);
        binding.selectedLocationHeader.setText(R.string.ADMIN_SELECTED_LOCATION);
        binding.resultsHeader.setText(R.string.ADMIN_ALL_LOCATIONS);
        showSelected(selected != null);

        // The bar stays hidden until the menu's search item is tapped.
        binding.searchView.setVisibility(View.GONE);
        binding.searchView.addSearchListener(new SearchViewPresenter.SearchListener() {
            @Override
            public void onBack() {
                // Going back hides the bar and passes the list an empty query, as clearing does,
                // so the old query no longer filters the list.
                binding.searchView.setVisibility(View.GONE);
                binding.recyclerView.onQueryTextChange("");
            }

            @Override
            public void onClear() {
                binding.recyclerView.onQueryTextChange("");
            }

            @Override
            public void onQueryChanged(String newQuery) {
                // Each keystroke reaches the list as a query change, while submitting reaches it
                // through a separate call.
                binding.recyclerView.onQueryTextChange(newQuery);
            }

            @Override
            public void onQuerySubmitted(String query) {
                binding.recyclerView.onQueryTextSubmit(query);
            }
        });
        binding.recyclerView.setOnLoadingListener(loading -> binding.loadingOverlay.setVisibility(loading ? View.VISIBLE : View.GONE));
        binding.recyclerView.setOnEmptyListener(empty -> binding.emptyView.setVisibility(empty ? View.VISIBLE : View.GONE));
        // While searching, the selected row is hidden even when a location exists. On leaving the
        // search, it returns only if one was passed in, so with selected null it stays hidden.
        binding.recyclerView.setOnSearchModeChangedListener(searchMode -> {
            showSelected(!searchMode && selected != null);
            binding.resultsHeader.setText(searchMode ? R.string.ADMIN_LOCATION_RESULTS : R.string.ADMIN_ALL_LOCATIONS);
        });
        // Runs after every listener is set, so the first load already drives the overlay and the
        // empty view.
        binding.recyclerView.refresh();
    }

    /**
     * The header and the row change together, so a header never shows without its row.
     */
    private void showSelected(boolean show) {
        binding.selectedLocationHeader.setVisibility(show ? View.VISIBLE : View.GONE);
        binding.selectedLocationView.getRoot().setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Opens the bar with the keyboard focus in its field and consumes the tap. Other items
        // fall through to the default handling.
        if (item.getItemId() == R.id.search) {
            binding.searchView.setVisibility(View.VISIBLE);
            binding.searchView.focusEditText();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LocationSelectedEvent event) {
        // Sent by a tapped row; the picked location travels back under LOCATION_KEY.
        setResult(RESULT_OK, new Intent().putExtra(LOCATION_KEY, event.getLocation()));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SelectedLocationClearedEvent event) {
        // RESULT_OK with no location extra is how the caller can tell a cleared location apart
        // from a back press, which leaves the default cancelled result.
        setResult(RESULT_OK, new Intent());
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registering only while resumed means row events reach this screen only while it is in
        // front. The matching unregister in onPause keeps the bus from holding a paused screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }
}
