package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * The end of the feed, added after the server's cards.
 */
public class FooterItem extends HomeFeedItem {

    @Override
    public String getCardType() {
        return "footer";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_guidebook_logo;
    }

    @Override
    public int getTitleRes() {
        return R.string.app_name;
    }
}
