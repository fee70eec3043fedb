package com.sydato.util;

import com.sydato.util.eventbus.Event;

/**
 * Asks the home screen to reload its content; a forced refresh reloads even fresh content.
 */
public class HomeRefreshEvent extends Event {
    private final boolean force;

    public HomeRefreshEvent(boolean force) {
        this.force = force;
    }

    public boolean shouldForce() {
        return force;
    }
}
