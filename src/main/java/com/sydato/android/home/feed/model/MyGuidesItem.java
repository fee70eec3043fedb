package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * The user's guides in the space: the header of the My guides page (the Explore feed leaves this card out).
 */
public class MyGuidesItem extends GuidesItem {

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
