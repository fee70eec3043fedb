package com.sydato.android.home.feed.model;

import com.sydato.android.R;

/**
 * Feed card of the invite-only guides the user was invited to.
 */
public class InviteOnlyGuidesItem extends GuidesItem {

    @Override
    public String getCardType() {
        return "invite_only_guides";
    }

    @Override
    public int getIconRes() {
        return R.drawable.ic_card_lock;
    }

    @Override
    public int getTitleRes() {
        return R.string.INVITE_ONLY_GUIDES;
    }
}
