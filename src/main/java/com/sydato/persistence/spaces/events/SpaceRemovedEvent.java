/*
 * Event carrying the removed space's uid; post() sends it on the default EventBus.
 */
package com.sydato.persistence.spaces.events;

import org.greenrobot.eventbus.EventBus;

public class SpaceRemovedEvent {
    public final String spaceUid;

    public SpaceRemovedEvent(String spaceUid) {
        this.spaceUid = spaceUid;
    }

    public void post() {
        EventBus.getDefault().post(this);
    }
}
