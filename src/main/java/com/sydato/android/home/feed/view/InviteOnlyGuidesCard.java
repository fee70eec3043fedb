package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.InviteOnlyGuidesItem;

/**
 * The feed card of InviteOnlyGuidesItem; all of its behaviour comes from GuidesCard.
 */
public class InviteOnlyGuidesCard extends GuidesCard<InviteOnlyGuidesItem> {
    public InviteOnlyGuidesCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
