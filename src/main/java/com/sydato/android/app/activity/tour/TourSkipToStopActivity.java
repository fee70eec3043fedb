package com.sydato.android.app.activity.tour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideTourStop;

/**
 * Makes a stop chosen in the skip list the tour's next stop: it stores the stop's skip position
 * and answers the navigation (request code 10, as the full-screen map does) with RESULT_OK, upon
 * which the navigation goes on from that stop.
 */
public class TourSkipToStopActivity extends Activity {

    public static void skipToStop(Activity activity, String productIdentifier, GuideTourStop tourStop) {
        Intent intent = new Intent(activity, TourSkipToStopActivity.class);
        intent.putExtra("productIdentifier", productIdentifier);
        intent.putExtra("tourId", tourStop.getTourId());
        intent.putExtra("position", TourSkipConfirmationDialog.Companion.calculateSkipPosition(tourStop));
        activity.startActivityForResult(intent, 10);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Persistence.TOUR_PREFERENCES.get().setCurrentStopPosition(intent.getStringExtra("productIdentifier"),
                intent.getLongExtra("tourId", 0), intent.getFloatExtra("position", -1));
        setResult(RESULT_OK);
        finish();
    }
}
