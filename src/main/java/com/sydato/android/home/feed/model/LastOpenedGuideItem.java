package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * Card of the guide the user opened last, at the top of the My guides page.
 */
public class LastOpenedGuideItem extends HomeFeedItem {

    @Override
    public String getCardType() {
        return "last_opened_guide";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_star_empty_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.LAST_OPENED;
    }
}
