package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * Feed card shown instead of the feed when the server cannot be reached.
 */
public class NoConnectionItem extends HomeFeedItem {

    @Override
    public String getCardType() {
        return "no_connection";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_refresh_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.NO_CONNECTION;
    }
}
