package com.sydato.attendees.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when a networking request that shows a loading indicator started.
 */
public class LoadingStarted extends Event {
}
