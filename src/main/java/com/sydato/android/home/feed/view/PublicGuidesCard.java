package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.PublicGuidesItem;

/**
 * The feed card of PublicGuidesItem; all of its behaviour comes from GuidesCard.
 */
public class PublicGuidesCard extends GuidesCard<PublicGuidesItem> {
    public PublicGuidesCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
