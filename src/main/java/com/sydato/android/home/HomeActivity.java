package com.sydato.android.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;

import com.google.android.gms.maps.model.LatLng;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.databinding.ActivityHomeBinding;
import com.sydato.android.home.event.EnterPassphraseEvent;
import com.sydato.android.home.event.LoadNearbyGuidesEvent;
import com.sydato.android.home.event.RequestLocationEvent;
import com.sydato.android.home.event.SpaceDrawerOpenEvent;
import com.sydato.android.home.passphrase.EnterPassphraseActivity;
import com.sydato.android.home.util.ExplorePage;
import com.sydato.android.home.util.HomePage;
import com.sydato.android.home.view.HomePagerAdapter;
import com.sydato.android.spaces.CurrentSpaceUpdateListener;
import com.sydato.android.util.PermissionsUtil;
import com.sydato.android.view.HomeBottomNavigationView;
import com.sydato.common.presenter_utils.DebugLogger;
import com.sydato.module_common.activity.GuidebookActivity;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.update.SpaceUpdater;
import com.sydato.persistence.spaces.update.SpacesApi;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.util.HomeRefreshEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home of the current space: three pages (My guides, Explore, Find guides) chosen with the
 * bottom navigation, and the space drawer. Opened on a page by name (HomePage), on Explore when it
 * names none. When it opens, the current space is checked for an update.
 */
public class HomeActivity extends GuidebookActivity {
    private static final String SPACE_ID_KEY = "SPACE_ID";
    private static final String PAGE_KEY = "HOME_PAGE";

    private ActivityHomeBinding binding;

    public static Intent makeIntent(Context context) {
        return new Intent(context, HomeActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * The home of the space, on the page of that name (HomePage: "my_guides", "explore",
     * "search"); a null or empty page opens Explore.
     */
    public static Intent makeIntent(Context context, String spaceId, String page) {
        return makeIntent(context)
                .putExtra(SPACE_ID_KEY, spaceId)
                .putExtra(PAGE_KEY, page);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.homeViewPager.setAdapter(new HomePagerAdapter());
        binding.bottomNavigation.inflateMenu(R.menu.home_bottom_navigation);
        binding.bottomNavigation.addBadgeView();
        binding.bottomNavigation.setOnItemSelectedListener(item -> {
            binding.homeViewPager.setCurrentPage(HomePage.getPageById(item.getItemId()).getOrdinal());
            return true;
        });
        binding.bottomNavigation.setOnItemReselectedListener(item -> {
            View page = binding.homeViewPager.getCurrentPageView();
            if (page instanceof HomeBottomNavigationView.TabSelectionListener) {
                ((HomeBottomNavigationView.TabSelectionListener) page).smoothScrollToTop();
            }
        });
        showPage(getIntent().getStringExtra(PAGE_KEY));

        // The Explore page loads its feed when it sees this (sticky, as the page attaches later).
        new HomeRefreshEvent(false).postSticky();

        new SpaceUpdater(RetrofitProvider.newBuilderApi(SpacesApi.class),
                new CurrentSpaceUpdateListener(this), new DebugLogger())
                .checkForUpdate(SpacesManager.get().getCurrentSpace());

        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent(AnalyticsTrackerUtil.EVENT_NAME_APP_HOME_VEIWED)
                .addProperty(AnalyticsTrackerUtil.EVENT_PROPERTY_SPACE_UID, SpacesManager.get().getCurrentSpace().getUid())
                .build());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        if (intent.hasExtra(PAGE_KEY)) {
            showPage(intent.getStringExtra(PAGE_KEY));
        }
    }

    private void showPage(String pageName) {
        HomePage page = TextUtils.isEmpty(pageName) ? new ExplorePage() : HomePage.getPageByName(pageName);
        binding.bottomNavigation.setSelectedItemId(page.getMenuId());
        binding.homeViewPager.setCurrentPage(page.getOrdinal());
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    /**
     * Back on the home (a guide opened and left), the page shown reads again what changed: My
     * Guides' Last Opened card shows the guide opened last.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        View page = binding.homeViewPager.getCurrentPageView();
        if (page instanceof com.sydato.android.home.view.HomePage) {
            ((com.sydato.android.home.view.HomePage) page).onPageVisible();
        }
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    @Override
    protected void onPause() {
        binding.bottomNavigation.saveBadgeState();
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (binding.homeViewPager.getCurrentPageView() instanceof com.sydato.android.home.view.HomePage
                && ((com.sydato.android.home.view.HomePage) binding.homeViewPager.getCurrentPageView()).onBackPressed()) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceDrawerOpenEvent event) {
        binding.drawerLayout.openDrawer(GravityCompat.START);
    }

    /** The Explore page's passphrase card opens the passphrase entry. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EnterPassphraseEvent event) {
        EnterPassphraseActivity.start(this);
    }

    /**
     * The Explore page asks for the user's location (its nearby guides card): with the location
     * permission the feed loads again with the guides near the device's last known location;
     * without it, the permission is asked for first.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RequestLocationEvent event) {
        if (PermissionsUtil.hasLocationPermission(this)) {
            loadNearbyGuides();
        } else {
            PermissionsUtil.showLocationRequest(this, R.string.REQUEST_LOCATION_ACCESS, false);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == PermissionsUtil.LOCATION_REQUEST_CODE && PermissionsUtil.requestedPermissionGranted(grantResults)) {
            loadNearbyGuides();
        }
    }

    @SuppressLint("MissingPermission")
    private void loadNearbyGuides() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location latest = null;
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (latest == null || location.getTime() > latest.getTime())) {
                latest = location;
            }
        }
        if (latest != null) {
            new LoadNearbyGuidesEvent(new LatLng(latest.getLatitude(), latest.getLongitude())).post();
        }
    }
}
