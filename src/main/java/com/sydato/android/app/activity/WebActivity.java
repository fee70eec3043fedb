package com.sydato.android.app.activity;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.fragment.WebFragment;

/**
 * A web page of a guide on a screen of its own (a page's "http+new:" link): a WebFragment made
 * with the intent's extras (WebFragment's keys) as its arguments.
 */
public class WebActivity extends SingleFragmentActivity {

    @Override
    protected Fragment makeFragment() {
        WebFragment fragment = new WebFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
