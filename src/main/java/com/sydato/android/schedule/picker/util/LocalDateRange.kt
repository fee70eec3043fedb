package com.sydato.android.schedule.picker.util

import org.joda.time.LocalDate

/**
 * Similar to a Joda-Time [ReadableInterval] but allows for [LocalDate] endpoints
 *
 * This may be useful for instances where Joda-Time [ReadableInterval] is not
 * sufficient, e.g. when we need to represent an inclusive [end] endpoint
 */
data class LocalDateRange(
    val start: LocalDate,
    val end: LocalDate
) {

    /**
     * Checks to see if the given date falls between the start and end dates, inclusive
     *
     * @param date Date to check
     * @return True if the date, inclusive, falls in this range
     */
    operator fun contains(date: LocalDate): Boolean {
        // Both endpoints count, so a range from the 1st to the 3rd contains the 1st, the 2nd and
        // the 3rd. A start that is after the end contains nothing.
        return (start.isEqual(date) || start.isBefore(date))
                && (end.isEqual(date) || end.isAfter(date))
    }

}
