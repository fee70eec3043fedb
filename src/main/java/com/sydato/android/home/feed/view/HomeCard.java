package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.bindableadapter.Bindable;

/**
 * A card of the home feed, its views one under the other, bound to one feed item.
 */
public abstract class HomeCard<T extends HomeFeedItem> extends LinearLayout implements Bindable<T> {

    public HomeCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Shows the card, or hides it so it takes no room in the feed.
     */
    protected void setIsShowing(boolean showing) {
        setVisibility(showing ? VISIBLE : GONE);
    }
}
