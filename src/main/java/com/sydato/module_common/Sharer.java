package com.sydato.module_common;

import android.content.Context;
import android.content.Intent;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEvent;

/**
 * Shares a piece of guide content as text through the app the user picks, and records the share.
 */
public class Sharer {

    /**
     * What is shared: the subject line, the text, the title of the app picker, and the event
     * recorded for the share with the guide owner it is counted for.
     */
    public interface Shareable {
        String getTitle();

        String getContent();

        String getShareMessage();

        TrackerEvent getTrackerEvent();

        long getGuideOwnerId();
    }

    private final Context context;

    public Sharer(Context context) {
        this.context = context;
    }

    public void share(Shareable shareable) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareable.getTitle());
        intent.putExtra(Intent.EXTRA_TEXT, shareable.getContent());
        context.startActivity(Intent.createChooser(intent, shareable.getShareMessage()));
        AnalyticsTrackerUtil.trackEvent(shareable.getTrackerEvent(), shareable.getGuideOwnerId());
    }
}
