package com.sydato.android.messaging;

import com.sydato.util.eventbus.Event;

/** Posted once an inbox's new messages are stored on the device. */
public class MessagesUpdated extends Event {
}
