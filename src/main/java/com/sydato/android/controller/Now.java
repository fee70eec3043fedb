package com.sydato.android.controller;

import com.sydato.util.eventbus.Event;

import org.joda.time.LocalDate;

/**
 * "Now" in a schedule: the exceptions that tell a guide's dates are all ahead or all past, the
 * events that ask the schedule to go to today, and the pending request to scroll a day's list to
 * the current time, kept until the list of that day has shown it.
 */
public class Now {

    private static LocalDate pendingDate;

    /**
     * Asks the schedule list of date to scroll to the current time, now or once it is shown.
     */
    public static synchronized void showNowTime(LocalDate date) {
        pendingDate = date;
        new ShowNowTime().post();
    }

    public static synchronized boolean isNowTimePending(LocalDate date) {
        return pendingDate != null && pendingDate.equals(date);
    }

    public static synchronized void onNowTimeShown() {
        pendingDate = null;
    }

    /** The current time is before the guide's first day. */
    public static class BeforeEventException extends RuntimeException {
    }

    /** The guide's last day has ended. */
    public static class AfterEventException extends RuntimeException {
    }

    /** The user asked to go to today. */
    public static class ShowNowDateExplicit extends Event {
    }

    /** The schedule opens on today by itself. */
    public static class ShowNowDateImplicit extends Event {
    }

    /** A day's list should scroll to the current time if it is the pending day. */
    public static class ShowNowTime extends Event {
    }
}
