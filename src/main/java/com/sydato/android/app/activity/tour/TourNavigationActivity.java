package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;

/**
 * Walks the user through a tour on one audio track: TourNavigationView (its content) reads the
 * guide, the tour ("id") and the track ("trackId") from this screen's extras.
 */
public class TourNavigationActivity extends ObservableActivity {

    public static void start(Activity activity, long guideId, long tourId, long trackId, String productIdentifier) {
        Intent intent = new Intent(activity, TourNavigationActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra("id", tourId);
        intent.putExtra("trackId", trackId);
        intent.putExtra("productIdentifier", productIdentifier);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tour_navigation);
    }
}
