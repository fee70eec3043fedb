package com.sydato.android.app.activity.tour;

import android.os.Bundle;

import com.sydato.module_common.activity.ObservableActivity;

/**
 * A tour's overview on a screen of its own (TourFragment, the extras as its arguments); the
 * overview then sets its toolbar as this screen's action bar.
 */
public class TourActivity extends ObservableActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            TourFragment fragment = new TourFragment();
            fragment.setArguments(getIntent().getExtras());
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        }
    }
}
