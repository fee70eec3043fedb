package com.sydato.attendees.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when a networking request that shows a loading indicator finished, with or without success.
 */
public class LoadingFinished extends Event {
}
