package com.sydato.android.home.feed.view.header;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.MyGuidesItem;

/**
 * The header of the MyGuidesItem card: its title and icon, without an action.
 */
public class MyGuidesHeaderView extends BaseCardHeaderView<MyGuidesItem> {
    public MyGuidesHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindObject(MyGuidesItem item) {
        super.bindObject(item);
        setActionButtonVisible(false);
    }
}
