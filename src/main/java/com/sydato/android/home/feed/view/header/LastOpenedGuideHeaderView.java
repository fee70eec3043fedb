package com.sydato.android.home.feed.view.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.LastOpenedGuideItem;

/**
 * The header of the LastOpenedGuideItem card: its title and icon, without an action.
 */
public class LastOpenedGuideHeaderView extends BaseCardHeaderView<LastOpenedGuideItem> {
    public LastOpenedGuideHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindObject(LastOpenedGuideItem item) {
        super.bindObject(item);
        setActionButtonVisible(false);
    }
}
