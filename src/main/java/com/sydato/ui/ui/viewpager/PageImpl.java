package com.sydato.ui.ui.viewpager;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

/**
 * A page made from a layout. It keeps the view it last inflated.
 */
public class PageImpl implements Page {
    @LayoutRes
    private final int layoutRes;
    private View view;

    public PageImpl(@LayoutRes int layoutRes) {
        this.layoutRes = layoutRes;
    }

    @Override
    public View inflate(LayoutInflater inflater, ViewGroup parent) {
        view = inflater.inflate(layoutRes, parent, false);
        return view;
    }

    /**
     * Null until the page was first shown.
     */
    public View getView() {
        return view;
    }
}
