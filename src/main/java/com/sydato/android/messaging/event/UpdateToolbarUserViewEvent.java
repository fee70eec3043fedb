package com.sydato.android.messaging.event;

import com.sydato.util.eventbus.Event;

/**
 * The signed-in user's avatar changed; screens with the avatar in their toolbar draw it again.
 */
public class UpdateToolbarUserViewEvent extends Event {
}
