package com.sydato.android.messaging.event;

import com.sydato.android.model.RssItem;

import java.util.List;

/**
 * The end of an RSS feed request: its items on SUCCESS, else why it failed.
 */
public class RssLoaded {

    public enum ERROR_CODE {
        SUCCESS,
        INVALID_URL,
        NO_CONNECTION
    }

    private final ERROR_CODE errCode;
    private final List<RssItem> rssItems;

    public RssLoaded(ERROR_CODE errCode, List<RssItem> rssItems) {
        this.errCode = errCode;
        this.rssItems = rssItems;
    }

    public ERROR_CODE getErrCode() {
        return errCode;
    }

    public List<RssItem> getRssItems() {
        return rssItems;
    }
}
