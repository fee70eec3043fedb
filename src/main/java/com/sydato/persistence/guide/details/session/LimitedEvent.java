package com.sydato.persistence.guide.details.session;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

/**
 * A session's times and registration limits: its start and end in the guide's zone and in the
 * user's, when registration opens and closes, and how many may register.
 */
public interface LimitedEvent {

    LocalDateTime getGuideZonedStartTime();

    LocalDateTime getGuideZonedEndTime();

    DateTime getUserZonedStartTime();

    DateTime getUserZonedEndTime();

    DateTime getUserZonedRegistrationStartTime();

    DateTime getUserZonedRegistrationEndTime();

    LocalDateTime getUserZonedLocalRegistrationStartTime();

    Integer getMaxCapacity();

    Boolean getRegistrationRequired();

    Integer getRegisteredAttendees();

    Boolean getWaitlist();
}
