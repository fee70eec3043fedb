package com.sydato.android.messaging.event;

import com.sydato.util.eventbus.Event;

/**
 * The user's likes were fetched from the server and stored; lists that show likes redraw.
 */
public class LikeSyncCompleted extends Event {
}
