package com.sydato.android.app.activity.guide.details.session;

/**
 * Posted when a row of the reminder sheet is tapped: how many minutes before the session the
 * reminder goes off.
 */
public class ReminderTimeSelectedEvent {
    private final long minutes;

    public ReminderTimeSelectedEvent(long minutes) {
        this.minutes = minutes;
    }

    public long getMinutes() {
        return minutes;
    }
}
