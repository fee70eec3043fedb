package com.sydato.android.attendance.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the current user lost access to a login-required guide.
 */
public class GuideAccessRevokedEvent extends Event {
    private final int guideId;

    public GuideAccessRevokedEvent(int guideId) {
        this.guideId = guideId;
    }

    public int getGuideId() {
        return guideId;
    }
}
