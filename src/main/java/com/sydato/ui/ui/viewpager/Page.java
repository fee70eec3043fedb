package com.sydato.ui.ui.viewpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One page of a ViewPagerAdapter: it makes its view when the pager shows it.
 */
public interface Page {
    View inflate(LayoutInflater inflater, ViewGroup parent);
}
