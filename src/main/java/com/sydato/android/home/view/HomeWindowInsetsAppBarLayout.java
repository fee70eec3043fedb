package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;

/**
 * The app bar of a home page drawn under the status bar: the status bar's height becomes its top
 * padding, so its content starts below it.
 */
public class HomeWindowInsetsAppBarLayout extends HomeAppBarLayout {

    public HomeWindowInsetsAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setOnApplyWindowInsetsListener(this, (view, insets) -> {
            setPadding(getPaddingLeft(), insets.getSystemWindowInsetTop(), getPaddingRight(), getPaddingBottom());
            return insets;
        });
    }
}
