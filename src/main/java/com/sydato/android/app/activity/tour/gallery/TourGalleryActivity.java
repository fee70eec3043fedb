package com.sydato.android.app.activity.tour.gallery;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.sydato.android.R;
import com.sydato.module_common.GuideParams;
import com.sydato.module_common.activity.ObservableActivity;

/**
 * A tour stop's images, one a page (TourGalleryView reads the guide and the stop, "id", from this
 * screen's extras).
 */
public class TourGalleryActivity extends ObservableActivity {

    public static void start(Activity activity, long guideId, long stopId) {
        Intent intent = new Intent(activity, TourGalleryActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra("id", stopId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_tour_gallery);
    }
}
