package com.sydato.android.app.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.sydato.android.R;
import com.sydato.module_common.activity.ObservableActivity;
import com.sydato.module_common.fragment.GuideFragment;
import com.sydato.ui.util.ActionBarUtil;

/**
 * Base for activities that host a single fragment
 *
 */
public abstract class SingleFragmentActivity extends ObservableActivity {

    protected abstract Fragment makeFragment();

    protected int getLayout() {
        return R.layout.activity_frame;
    }

    /**
     * makeFragment is only called when the container is empty, so a fragment restored after
     * recreation is kept as is.
     */
    private Fragment addFragment(FragmentManager fragmentManager) {
        Fragment fragment = makeFragment();

        fragmentManager
                .beginTransaction()
                .replace(R.id.container, fragment)
                .commit();
        return fragment;
    }

    private void ensureFragment() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(R.id.container);

        if (!isFragmentAdded(fm)) {
            fragment = addFragment(fm);
        }

        // Toolbar elevation is removed only when a GuideFragment opts out of it, whether it was
        // just added or kept from before a recreation.
        if (fragment instanceof GuideFragment && !((GuideFragment)fragment).elevateToolbar() && getSupportActionBar() != null) {
            getSupportActionBar().setElevation(0);
        }
    }

    /**
     * @return true if the fragment is already added to the container.
     *
     * The intent of this method is to prevent recreating fragments when they are already inflated.
     */
    private boolean isFragmentAdded(FragmentManager fm) {
        Fragment fragment = fm.findFragmentById(R.id.container);

        return fragment != null;
    }

    /**
     * The action bar title changes only when the intent carries a "title" extra.
     */
    private void showTitle() {
        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            return;
        }

        if (getIntent().getExtras().containsKey("title") && getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(true);
            getSupportActionBar().setTitle(getIntent().getExtras().getString("title"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayout());
        ensureFragment();
        showTitle();
        setHomeAsUpIndicator();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through onHomeButton. Subclasses override that to change navigation.
        if (item.getItemId() == android.R.id.home) {
            return onHomeButton();
        }

        return super.onOptionsItemSelected(item);
    }

    protected boolean onHomeButton() {
        finish();
        return true;
    }

    /*
        Set up the home button icon
     */
    protected void setHomeAsUpIndicator() {
        // Hides the app icon and shows a tinted back arrow as the Up indicator.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowHomeEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ActionBarUtil.setBackButtonIcon(this, R.drawable.ic_arrowback_24, R.color.navbar_icon_primary);
        }
    }
}
