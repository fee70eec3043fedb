package com.sydato.android.app.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.sydato.android.R;
import com.sydato.android.app.fragment.TodoFragment;

public class TodoActivity extends ModuleNoSpinnerActivity {
    private TodoFragment fragment;

    private void showTitle(Bundle extras) {
        if (extras == null) {
            return;
        }

        if (extras.containsKey("title")) {
            // Assumes the action bar exists, since it is used without a null check.
            getSupportActionBar().setTitle(extras.getString("title"));
            getSupportActionBar().setDisplayShowTitleEnabled(true);
        }
    }

    public void addFragment() {
        FragmentManager fm = getSupportFragmentManager();
        fragment = (TodoFragment) fm.findFragmentById(R.id.fragment_container);

        // A fragment already in the container is reused, so arguments are set only on first
        // creation.
        if (fragment == null) {
            fragment = new TodoFragment();
            Bundle args = new Bundle(getIntent().getExtras());
            if(getGuide() != null) {
                args.putString("prodIdent", getGuide().getProductIdentifier());
                // The guide id is stored as a string, not an int.
                args.putString("guideId", String.valueOf(getGuide().getGuideId()));
            }
            fragment.setArguments(args);
            fragment.setRetainInstance(true);
            fm.beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.addFragment();
        showTitle(getIntent().getExtras());
    }
}
