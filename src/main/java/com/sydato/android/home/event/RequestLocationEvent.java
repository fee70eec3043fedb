package com.sydato.android.home.event;

import com.sydato.util.eventbus.Event;

/**
 * Asks the home screen for the user's location, for the nearby guides card.
 */
public class RequestLocationEvent extends Event {
}
