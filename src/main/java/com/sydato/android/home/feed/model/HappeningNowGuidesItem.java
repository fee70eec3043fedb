package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * Feed card of the space's guides whose event is on now.
 */
public class HappeningNowGuidesItem extends GuidesItem {

    @Override
    public String getCardType() {
        return "happening_now_guides";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_calendar_12;
    }

    @Override
    public int getTitleRes() {
        return R.string.HAPPENING_NOW;
    }
}
