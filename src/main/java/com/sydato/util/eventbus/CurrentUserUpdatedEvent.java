package com.sydato.util.eventbus;

/**
 * Posted when the signed-in user, or their details, changed.
 */
public class CurrentUserUpdatedEvent extends Event {
}
