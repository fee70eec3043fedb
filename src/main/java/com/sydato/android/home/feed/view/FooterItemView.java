/*
 * Gives the feed's footer card a fixed minimum height and binds nothing, so it only adds space.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.FooterItem;
import com.sydato.util.DimensionUtil;

/**
 * The end of the home feed: room under the last card.
 */
public class FooterItemView extends HomeCard<FooterItem> {
    private static final int HEIGHT_DP = 24;

    public FooterItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // setMinimumHeight takes pixels, so the 24 dp are converted for the screen's density
        // first.
        setMinimumHeight(DimensionUtil.dpToPx(context, HEIGHT_DP));
    }

    /**
     * Empty on purpose: the footer shows nothing from its item.
     */
    @Override
    public void bindObject(FooterItem object) {
    }
}
