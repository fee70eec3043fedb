package com.sydato.android.home.feed.view.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.CategoriesItem;
import com.sydato.android.home.list.CategoryListActivity;

/**
 * The header of the categories card; when the card shows only the first categories, its "view
 * all" opens the list of all of them.
 */
public class CategoriesCardHeaderView extends BaseCardHeaderView<CategoriesItem> {
    public CategoriesCardHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        CategoryListActivity.start(getContext(), currentItem.getDetailUrl());
    }

    @Override
    public void bindObject(CategoriesItem item) {
        super.bindObject(item);
        setActionButtonVisible(item.hasMoreResults() && item.getDetailUrl() != null);
    }
}
