package com.sydato.util

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime

object TimeZoneUtil {

    /**
     * Add time info (h:mm:ss:SSS) to a LocalDateTime with a DateTimeZone description to return a DateTime.
     *
     * @param localDateTime the LocalDateTime with no description
     *
     * @param timeZone the DateTimeZone to add to it.
     *
     * @see  org.joda.time.LocalDateTime
     * @see  org.joda.time.DateTime
     * @see org.joda.time.DateTimeZone
     */
    @JvmStatic
    fun addTimeZoneToDateTime(localDateTime: LocalDateTime, timeZone: DateTimeZone) : DateTime {

        // Keeps the same wall-clock fields and reads them in timeZone, so 10:00 stays 10:00 and
        // the instant changes with the zone. A local time inside a DST gap has no such instant,
        // and Joda throws IllegalInstantException for it.
        return DateTime( localDateTime.year().get(),
            localDateTime.monthOfYear().get(),
            localDateTime.dayOfMonth().get(),
            localDateTime.hourOfDay().get(),
            localDateTime.minuteOfHour().get(),
            localDateTime.secondOfMinute().get(),
            localDateTime.millisOfSecond().get(),
            timeZone)

    }
}
