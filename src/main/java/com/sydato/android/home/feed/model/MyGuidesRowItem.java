package com.sydato.android.home.feed.model;

import com.sydato.android.R;
import com.sydato.persistence.home.HomeGuide;

/**
 * A row of the My guides page: one guide of the space on the device.
 */
public class MyGuidesRowItem extends HomeFeedItem {
    private final HomeGuide guide;

    public MyGuidesRowItem(HomeGuide guide) {
        this.guide = guide;
    }

    public HomeGuide getGuide() {
        return guide;
    }

    @Override
    public String getCardType() {
        return "my_guides";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_spaces_filled;
    }

    @Override
    public int getTitleRes() {
        return R.string.MY_GUIDES;
    }
}
