package com.sydato.android.home.feed.model;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.google.gson.annotations.JsonAdapter;

/**
 * One card of a space's home feed (api/space-home/{space_uid}/). The feed names each card's kind
 * in its "card_type" key, which chooses the item's class (HomeFeedItemDeserializer); the card's
 * header shows its title and icon.
 */
@JsonAdapter(HomeFeedItemDeserializer.class)
public abstract class HomeFeedItem {

    public abstract String getCardType();

    @DrawableRes
    public abstract int getIconRes();

    @StringRes
    public abstract int getTitleRes();
}
