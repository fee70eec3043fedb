package com.sydato.android.attendance.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted to close the invite-only gate (its close button).
 */
public class CloseGuideInviteEvent extends Event {
}
