package com.sydato.module_common.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.ui.R;

/**
 * A module screen that shows one fragment, made by {@link #makeFragment()} when the container is
 * empty (a fragment restored after recreation is kept). A "title" extra becomes the action bar's
 * title.
 */
public abstract class SingleFragmentModuleActivity extends ModuleActivity {

    protected abstract Fragment makeFragment();

    /**
     * Sets up the action bar once the layout is in place: the up button back out of the module.
     */
    protected void initActionBar() {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (isFinishing()) {
            return;
        }
        setContentView(R.layout.activity_frame);
        initActionBar();

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.container);
        if (fragment == null) {
            fragment = makeFragment();
            fragmentManager.beginTransaction().replace(R.id.container, fragment).commit();
        }
        if (fragment instanceof GuideFragment && !((GuideFragment) fragment).elevateToolbar()
                && getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("title") && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(extras.getString("title"));
        }
    }
}
