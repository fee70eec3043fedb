package com.sydato.android.home.feed.view.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.FeaturedGuideItem;

/**
 * The header of the FeaturedGuideItem card: its title and icon, without an action.
 */
public class FeaturedGuideCardHeaderView extends BaseCardHeaderView<FeaturedGuideItem> {
    public FeaturedGuideCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindObject(FeaturedGuideItem item) {
        super.bindObject(item);
        setActionButtonVisible(false);
    }
}
