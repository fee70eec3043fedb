package com.sydato.models.feed;

/**
 * One row of the feed list: the object it shows and the view type that draws it.
 */
public class FeedAdapterItem {

    private final Object object;
    private final int viewType;

    public FeedAdapterItem(Object object, int viewType) {
        this.object = object;
        this.viewType = viewType;
    }

    public Object getObject() {
        return object;
    }

    public int getViewType() {
        return viewType;
    }
}
