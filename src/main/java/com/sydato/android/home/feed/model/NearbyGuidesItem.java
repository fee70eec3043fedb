package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * Feed card of the guides whose venue is near the user (the feed asked with the user's location).
 */
public class NearbyGuidesItem extends GuidesItem {

    @Override
    public String getCardType() {
        return "nearby_guides";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_pin_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.NEARBY_GUIDES;
    }
}
