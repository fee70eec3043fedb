package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.sydato.android.home.feed.model.GuidesItem;
import com.sydato.android.home.feed.view.header.BaseCardHeaderView;
import com.sydato.android.home.list.CategoryDetailActivity;

/**
 * A feed card of guides: the card's header, whose "view all" opens the card's full list when the
 * card shows only the first guides, and the guides as a strip of guide cards.
 */
public class GuidesCard<T extends GuidesItem> extends HomeCard<T> {
    private final BaseCardHeaderView<T> header;
    private final GuidesRecyclerView guides;

    public GuidesCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        header = new BaseCardHeaderView<T>(context, null) {
            @Override
            public void onClick(View v) {
                super.onClick(v);
                CategoryDetailActivity.start(getContext(), currentItem.getDetailUrl(),
                        currentItem.getTitleRes(), currentItem.getCardType());
            }
        };
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        guides = new GuidesRecyclerView(context, null);
        guides.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        // The strip shows the guides as cards: that mode attaches the cards' adapter.
        guides.setUsingRows(false);
        addView(guides, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void bindObject(T item) {
        header.bindObject(item);
        header.setActionButtonVisible(item.hasMoreResults() && item.getDetailUrl() != null);
        guides.setMethodType(item.getCardType());
        guides.setItems(item.getGuides());
    }
}
