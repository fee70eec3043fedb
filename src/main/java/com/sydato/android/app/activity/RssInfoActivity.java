package com.sydato.android.app.activity;

import androidx.fragment.app.Fragment;

import com.sydato.android.app.fragment.RssInfoFragment;

/**
 * One item of a guide's RSS feed on a screen of its own: an RssInfoFragment made with the
 * intent's extras (the item's title, link, date, description and encoding) as its arguments.
 */
public class RssInfoActivity extends SingleFragmentActivity {

    @Override
    protected Fragment makeFragment() {
        RssInfoFragment fragment = new RssInfoFragment();
        fragment.setArguments(getIntent().getExtras());
        return fragment;
    }
}
