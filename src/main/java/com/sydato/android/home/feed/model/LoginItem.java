/*
 * Describes the login feed card through three fixed values: its card-type key, its icon and its
 * title resource.
 */
package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * Feed card that offers to log in.
 */
public class LoginItem extends HomeFeedItem {

    @Override
    public String getCardType() {
        return "login";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_person_filled_12;
    }

    @Override
    public int getTitleRes() {
        return R.string.LOG_IN;
    }
}
