/*
 * Feed entry for the featured guide card. Gson fills a single guide from the "guide" key, and the
 * overrides supply the "featured_guide" card type, a star icon and the featured title.
 */
package com.sydato.android.home.feed.model;

import com.google.gson.annotations.SerializedName;
import com.sydato.android.R;
import com.sydato.persistence.home.HomeGuide;

public class FeaturedGuideItem extends HomeFeedItem {

    @SerializedName("guide")
    HomeGuide guide;

    @Override
    public String getCardType() {
        return "featured_guide";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_star_empty_24;
    }

    public HomeGuide getGuide() {
        return guide;
    }

    @Override
    public int getTitleRes() {
        return R.string.FEATURED;
    }
}
