package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * Feed card of the space's guides that anyone may download.
 */
public class PublicGuidesItem extends GuidesItem {

    @Override
    public String getCardType() {
        return "public_guides";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_categories_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.PUBLIC_GUIDES;
    }
}
