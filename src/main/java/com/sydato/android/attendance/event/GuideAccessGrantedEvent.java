package com.sydato.android.attendance.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the current user gained access to a login-required guide.
 */
public class GuideAccessGrantedEvent extends Event {
    private final int guideId;

    public GuideAccessGrantedEvent(int guideId) {
        this.guideId = guideId;
    }

    public int getGuideId() {
        return guideId;
    }
}
