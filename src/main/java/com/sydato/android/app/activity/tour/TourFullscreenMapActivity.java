/*
 * Shows one tour on a full-screen map. start() packs the guide and tour ids into the intent.
 * onCreate checks for the tour id and hands it to the TourFullscreenMapView in the layout, and
 * each lifecycle callback is forwarded to that view, as the Maps MapView requires. The up button
 * closes the screen with no result, while the map view sets RESULT_OK after the user skips to a
 * stop.
 */
package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.ui.util.ActionBarUtil;

public class TourFullscreenMapActivity extends ObservableActivity {

    private TourFullscreenMapView mapView;

    /**
     * Finishes without calling setResult, so the caller of start() receives RESULT_CANCELED for
     * request code 10.
     */
    private boolean onHomeButton() {
        this.finish();
        return true;
    }

    private void setHomeAsUpIndicator() {
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(true);
            // The up arrow is replaced by a cancel icon, tinted with the nav bar icon colour.
            ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_cancel_24, R.color.navbar_icon_primary);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setTitle(R.string.TOUR_MAP);
            actionBar.setIcon(R.drawable.trans);
        }
    }

    /**
     * The extra keys must match what onCreate and TourMapView.extractExtras read: the tour id
     * under "id" and the guide through GuideParams.
     */
    public static void start(Activity activity, long guideId, long tourId) {
        Intent intent = new Intent(activity, TourFullscreenMapActivity.class);
        // GuideParams is built from an int, so the guide id is narrowed here; only values within
        // int range arrive unchanged.
        new GuideParams((int) guideId).setAsExtras(intent);
        intent.putExtra("id", tourId);
        // Request code 10 lets the calling activity tell this result apart from its other results.
        activity.startActivityForResult(intent, 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.view_tour_fullscreen_map);
        setHomeAsUpIndicator();

        // Checked up front because getLongExtra would otherwise quietly return -1.
        if (!getIntent().hasExtra("id")) {
            throw new IllegalArgumentException("TourFullscreenMapActivity started without a tour ID, only use TourFullscreenMapActivity.start()!");
        }

        long tourId = getIntent().getLongExtra("id", -1L);

        this.mapView = (TourFullscreenMapView)findViewById(R.id.mapView);
        // The view receives onCreate with the saved state before setTourId requests the map.
        mapView.onCreate(savedInstanceState);
        mapView.setTourId(tourId);
    }

    @Override
    protected void onDestroy() {
        // The map view is torn down before the activity's own onDestroy; onLowMemory, onPause,
        // onResume and onSaveInstanceState below also forward first.
        this.mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onLowMemory() {
        this.mapView.onLowMemory();
        super.onLowMemory();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            return onHomeButton();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        this.mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        this.mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        this.mapView.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

}
