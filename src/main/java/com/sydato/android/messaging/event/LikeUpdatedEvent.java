package com.sydato.android.messaging.event;

import com.sydato.util.eventbus.Event;

/**
 * A like of the user was given or taken back; lists that show likes redraw.
 */
public class LikeUpdatedEvent extends Event {
}
