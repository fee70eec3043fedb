package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.home.feed.model.UpcomingGuidesItem;

/**
 * The feed card of UpcomingGuidesItem; all of its behaviour comes from GuidesCard.
 */
public class UpcomingGuidesCard extends GuidesCard<UpcomingGuidesItem> {
    public UpcomingGuidesCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }
}
