package com.sydato.android.app.activity.guide.details.session;

import com.sydato.persistence.guide.details.session.LimitedEvent;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

/**
 * A limited session's registration state, read once from its LimitedEvent: whether it needs
 * registration, its capacity and waitlist, and where now falls against its registration window
 * and its own times. Reading the event's zoned times may throw IllegalStateException, which the
 * caller handles.
 */
public class EventLimitedData {

    private final boolean registrationRequired;
    private final int maxCapacity;
    private final int registeredAttendees;
    private final boolean waitList;
    private final DateTime startTime;
    private final DateTime endTime;
    private final DateTime registrationStartTime;
    private final DateTime registrationEndTime;

    public EventLimitedData(LimitedEvent event) {
        registrationRequired = Boolean.TRUE.equals(event.getRegistrationRequired());
        maxCapacity = event.getMaxCapacity() != null ? event.getMaxCapacity() : 0;
        registeredAttendees = event.getRegisteredAttendees() != null ? event.getRegisteredAttendees() : 0;
        waitList = Boolean.TRUE.equals(event.getWaitlist());
        startTime = event.getUserZonedStartTime();
        endTime = event.getUserZonedEndTime();
        registrationStartTime = event.getUserZonedRegistrationStartTime();
        registrationEndTime = event.getUserZonedRegistrationEndTime();
    }

    public boolean getRegistrationRequired() {
        return registrationRequired;
    }

    public int getMaxCapacity() {
        return maxCapacity;
    }

    public boolean getWaitList() {
        return waitList;
    }

    public boolean isEventFull() {
        return maxCapacity > 0 && registeredAttendees >= maxCapacity;
    }

    public int getOpenSpaces() {
        return Math.max(0, maxCapacity - registeredAttendees);
    }

    /** When registration opens; null when it is open from the start. */
    public DateTime getEventRegistrationTime() {
        return registrationStartTime;
    }

    /** Registration is open now: its window has started, not ended, and the session is not over. */
    public boolean getCanRegister() {
        return (registrationStartTime == null || !registrationStartTime.isAfterNow())
                && !isEventRegistrationOver() && !isEventOver();
    }

    public boolean isEventRegistrationOver() {
        return registrationEndTime != null && registrationEndTime.isBeforeNow();
    }

    public boolean isEventOver() {
        return endTime != null && endTime.isBeforeNow();
    }

    public boolean isEventInFuture() {
        return startTime != null && startTime.isAfterNow();
    }

    public boolean isRegistrationOpeningToday() {
        return registrationStartTime != null
                && registrationStartTime.toLocalDate().equals(LocalDate.now(registrationStartTime.getZone()));
    }
}
