package com.sydato.android.attendance.event;

import com.sydato.util.eventbus.Event;

/**
 * Posted when a sign-in link that was e-mailed turned out invalid or expired, so the invite gate goes back to asking for the e-mail address.
 */
public class MagicLinkInvalidEvent extends Event {
}
