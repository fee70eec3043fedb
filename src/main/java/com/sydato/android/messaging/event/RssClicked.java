package com.sydato.android.messaging.event;

import com.sydato.android.model.RssItem;

/**
 * The user picked an item of an RSS feed list; the feed screen opens its details.
 */
public class RssClicked {
    public final RssItem rssItem;

    public RssClicked(RssItem rssItem) {
        this.rssItem = rssItem;
    }
}
