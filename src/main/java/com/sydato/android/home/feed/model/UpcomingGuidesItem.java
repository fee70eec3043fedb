package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * Feed card of the space's guides whose event is still to come.
 */
public class UpcomingGuidesItem extends GuidesItem {

    @Override
    public String getCardType() {
        return "upcoming_guides";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_calendar_add_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.UPCOMING_GUIDES;
    }
}
