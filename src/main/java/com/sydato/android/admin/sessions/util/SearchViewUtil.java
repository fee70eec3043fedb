/*
 * Restyles the search and close icons of an AppCompat SearchView by looking up its internal
 * ImageViews by id, then either replacing their image or tinting them.
 */
package com.sydato.android.admin.sessions.util;

import android.graphics.PorterDuff;
import android.widget.ImageView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.appcompat.widget.SearchView;

import com.sydato.android.R;

public class SearchViewUtil {
    /**
     * Expects the SearchView to contain a view with this id; if none exists, the cast value is
     * null and the call throws a NullPointerException.
     */
    public static void setCloseIcon(SearchView searchView, @DrawableRes int resId) {
        ((ImageView) searchView.findViewById(R.id.search_close_btn)).setImageResource(resId);
    }

    public static void setSearchIcon(SearchView searchView, @DrawableRes int resId) {
        ((ImageView) searchView.findViewById(R.id.search_button)).setImageResource(resId);
    }

    /**
     * Tinting uses SRC_ATOP, so the color replaces the icon's colors while keeping its
     * transparency. The color is a resource id, resolved through each view's resources.
     */
    public static void tint(SearchView searchView, @ColorRes int color) {
        tint((ImageView) searchView.findViewById(R.id.search_button), color);
        tint((ImageView) searchView.findViewById(R.id.search_close_btn), color);
    }

    private static void tint(ImageView imageView, @ColorRes int color) {
        imageView.setColorFilter(imageView.getResources().getColor(color), PorterDuff.Mode.SRC_ATOP);
    }
}
