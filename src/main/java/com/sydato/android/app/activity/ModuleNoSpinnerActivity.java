package com.sydato.android.app.activity;

import android.os.Bundle;

import com.sydato.android.R;
import com.sydato.module_common.activity.ModuleActivity;

/**
 * A module screen that shows one fragment (in fragment_container, activity_no_spinner) under a
 * plain action bar, without the header spinner some module screens have.
 */
public abstract class ModuleNoSpinnerActivity extends ModuleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_no_spinner);
    }
}
