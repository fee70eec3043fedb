package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * Feed card that offers to open a guide by its passphrase.
 */
public class PassphraseItem extends HomeFeedItem {

    @Override
    public String getCardType() {
        return "passphrase";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_search_24;
    }

    @Override
    public int getTitleRes() {
        return R.string.ENTER_PASSPHRASE;
    }
}
