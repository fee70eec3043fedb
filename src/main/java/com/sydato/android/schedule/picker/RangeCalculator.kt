package com.sydato.android.schedule.picker

import java.util.Calendar
import java.util.Locale

import org.joda.time.Days
import org.joda.time.LocalDate
import org.joda.time.Months

class RangeCalculator(val locale: Locale) {

    /**
     * Maps a Joda day of week (Monday 1 .. Sunday 7) onto 1..7 counted from the locale's first
     * day. Kotlin % keeps the dividend's sign and the offset is never positive, so the sum stays
     * non-negative.
     */
    fun localizeDayOfWeek(date: LocalDate): Int {
        val dayOfWeek = date.dayOfWeek
        val offset = getWeekOffsetForLocale(locale)
        val localizedDayOfWeek = (dayOfWeek - offset) % 7
        if (localizedDayOfWeek == 0) {
            return 7
        }
        return localizedDayOfWeek
    }

    /**
     * Widens both ends to whole months so partial months still count; 15 Jan to 3 Mar gives 1 Mar
     * minus 1 Jan = 2, plus 1 = 3.
     */
    fun monthsSpanned(startDate: LocalDate, endDate: LocalDate): Int {
        val months = Months.monthsBetween(startDate.dayOfMonth().withMinimumValue(), endDate.dayOfMonth().withMaximumValue()).months
        return months + 1
    }

    /**
     * Throws if start is after end; equal dates count as one week.
     */
    fun weeksSpanned(startDate: LocalDate, endDate: LocalDate): Int {
        if (startDate.isAfter(endDate)) {
            throw IllegalArgumentException("Start date (${startDate}) is after end date (${endDate})!")
        }
        if (startDate == endDate) {
            return 1
        }

        val days = Days.daysBetween(startDate, endDate).days
        val activeWeeks = 1
        val standardWeekLength = 7
        val startDayOfWeek = localizeDayOfWeek(startDate)
        val endDayOfWeek = localizeDayOfWeek(endDate)

        // Days of week are easier to relate when considered 1 - 7
        // days between in this algorithm is 0 - (length - 1)
        if (days >= standardWeekLength + 1) {
            // Calculate the number of days that overflow after the first partial week (This is based on the week day of the start date)
            val remainingDays = days - (standardWeekLength + 1 - startDayOfWeek)
            // Find every 7th day (full week) and add 1 for the first/last full week
            val remainingWeeks = (remainingDays / standardWeekLength) + 1
            return activeWeeks + remainingWeeks
        } else if (startDayOfWeek >= endDayOfWeek){
            return activeWeeks + 1
        }
        return activeWeeks
    }

    companion object {
        /**
         * Monday-start gives (1 - 8) % -7 = 0; Sunday-start gives (7 - 8) % -7 = -1, so Sunday
         * becomes localized day 1.
         */
        fun getWeekOffsetForLocale(locale: Locale) = (getWeekStartForLocale(locale) - 8) % -7

        /**
         * Converts Calendar's Sunday=1..Saturday=7 numbering to Joda's Monday=1..Sunday=7.
         */
        fun getWeekStartForLocale(locale: Locale): Int {
            val calendar = Calendar.getInstance(locale)
            var dayOfWeek = calendar.firstDayOfWeek
            if (dayOfWeek == Calendar.SUNDAY) {
                dayOfWeek = 7
            } else {
                dayOfWeek -= 1
            }
            return dayOfWeek
        }

        @Suppress("unused")
        fun shouldSubtractOneWeek(locale: Locale): Boolean {
            return getWeekOffsetForLocale(locale) < 0
        }

    }
}
