package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.HappeningNowGuidesItem;

/**
 * The feed card of HappeningNowGuidesItem; all of its behaviour comes from GuidesCard.
 */
public class HappeningNowGuidesCard extends GuidesCard<HappeningNowGuidesItem> {
    public HappeningNowGuidesCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
