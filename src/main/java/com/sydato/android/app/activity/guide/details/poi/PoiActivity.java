package com.sydato.android.app.activity.guide.details.poi;

import android.content.Context;
import android.content.Intent;

import com.sydato.android.app.activity.guide.details.DetailsActivity;
import com.sydato.module_common.GuideParams;

/**
 * The details page of one point of interest of a guide (type 2 of DetailsActivity): opened for the
 * guide of its GuideParams extras, the POI of its "id" extra and, from a custom list, the list's
 * "category".
 */
@dagger.hilt.android.AndroidEntryPoint(DetailsActivity.class)
public class PoiActivity extends Hilt_PoiActivity {
    private static final int TYPE_POI = 2;

    public PoiActivity() {
        super(TYPE_POI);
    }

    public static Intent getIntent(Context context, int guideId, long poiId, String category) {
        Intent intent = new Intent(context, PoiActivity.class);
        new GuideParams(guideId).setAsExtras(intent);
        intent.putExtra(ID_KEY, String.valueOf(poiId));
        intent.putExtra("category", category);
        return intent;
    }
}
