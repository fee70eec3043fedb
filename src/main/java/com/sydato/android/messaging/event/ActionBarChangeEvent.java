package com.sydato.android.messaging.event;

import com.sydato.util.eventbus.Event;

/**
 * A details screen's own action bar was shown (View.VISIBLE) or hidden behind its image header
 * (View.GONE); the screen recolours its menu icons to suit.
 */
public class ActionBarChangeEvent extends Event {
    private final int visibility;

    public ActionBarChangeEvent(int visibility) {
        this.visibility = visibility;
    }

    public int getVisibility() {
        return visibility;
    }
}
