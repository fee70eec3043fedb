package com.sydato.attendees.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when the current user's connection invitations were fetched or changed.
 */
public class EventConnectInvitationUpdated extends Event {
}
