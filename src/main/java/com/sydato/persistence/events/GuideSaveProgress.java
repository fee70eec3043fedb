package com.sydato.persistence.events;

import org.greenrobot.eventbus.EventBus;

/**
 * Download progress of a guide's bundle, in bytes; a total of 0 means the size is unknown.
 */
public class GuideSaveProgress extends GuideSaveEvent {
    public final int progress;
    public final int total;

    public GuideSaveProgress(String productIdentifier, int progress, int total) {
        super(productIdentifier);
        this.progress = progress;
        this.total = total;
    }

    @Override
    public void post() {
        EventBus.getDefault().post(this);
    }
}
