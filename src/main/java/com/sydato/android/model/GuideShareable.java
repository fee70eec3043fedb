/*
 * Gives the Sharer a guide's share texts: subject, body with the guide's web link, chooser title,
 * and an analytics event, each taken from a string resource filled with the guide's name.
 */
package com.sydato.android.model;

import android.content.res.Resources;

import com.sydato.analytics.TrackerEvent;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.module_common.Sharer;
import com.sydato.persistence.guide.Guide;

/**
 * Shares a guide as a link to its page on the app's web host, headed by the guide's name.
 */
public class GuideShareable implements Sharer.Shareable {
    private final Resources resources;
    private final Guide guide;

    public GuideShareable(Resources resources, Guide guide) {
        this.resources = resources;
        this.guide = guide;
    }

    @Override
    public String getTitle() {
        return resources.getString(R.string.SHARE_MESSAGE_GUIDE_EMAIL_SUBJECT, guide.getName());
    }

    @Override
    public String getContent() {
        return resources.getString(R.string.SHARE_MESSAGE_GUIDE_EMAIL, guide.getName(), makeShareUrl());
    }

    private String makeShareUrl() {
        return String.format("http://%s/guide/%d/",
                resources.getString(R.string.app_host_http),
                guide.getId());
    }

    @Override
    public String getShareMessage() {
        return resources.getString(R.string.SHARE_MESSAGE_CHOOSER, guide.getName());
    }

    @Override
    public TrackerEvent getTrackerEvent() {
        // The guide id fills both guide_id and content_id, because the guide is both the context
        // and the content shared.
        return new TrackerEventBuilder()
                .setEvent("SocialShare")
                .addProperty("guide_id", guide.getId())
                .addProperty("content_type", "Guide")
                .addProperty("content_id", guide.getId())
                .build();
    }

    @Override
    public long getGuideOwnerId() {
        return guide.getOwnerId();
    }
}
