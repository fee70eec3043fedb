package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * Feed card that asks for the user's location, to show the guides nearby.
 */
public class RequestLocationAccessItem extends HomeFeedItem {

    @Override
    public String getCardType() {
        return "request_location_access";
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
