package com.sydato.android.schedule.adhoc.util

import android.content.Context
import com.sydato.android.schedule.fragment.ScheduleFragment
import com.sydato.android.schedule.util.DatesWithEventsQuery
import com.sydato.persistence.GuidebookDatabase
import com.sydato.persistence.MyScheduleItemDao
import com.sydato.persistence.guide.GuideEventDao
import com.sydato.persistence.guideset.guide.Guide
import org.joda.time.LocalDate
import org.joda.time.LocalDateTime
import java.util.Date

/**
 * Picks a default start time for a new session. It asks DatesWithEventsQuery for the guide's dates
 * with tracks, using the guide's event DAO and the app's schedule DAO. If the first returned date
 * is later than now, the session starts on that day; otherwise it starts today. In both cases the
 * hour is now's hour, rounded up to the next whole hour.
 */
class EventStartDateUtil {

    companion object {

        @SuppressWarnings("NPathComplexity")
        fun getSessionStartDateBasedOnEventStartDate(context: Context, guide: Guide): LocalDateTime {

            val timeNow = LocalDateTime()
            val guideEventDao = guide.getDatabase(context).session.guideEventDao
            val myScheduleItemDao = GuidebookDatabase(context).newAppSession().myScheduleItemDao

            // Get the next scheduled event start date.
            val nextScheduledEventDateQuery = DatesWithEventsQuery(
                    context,
                    guide.guideId,
                    ScheduleFragment.HOUR_OFFSET,
                    LongArray(0))
                    .getAllDatesWithTracks(
                            guideEventDao,
                            myScheduleItemDao,
                            guide.guideId,
                            false,
                            guide.summary.dateTimeZone)

            // Only the first date of the query result is used; an empty result falls back to
            // today.
            val nextScheduleEventLocalDate = nextScheduledEventDateQuery.firstOrNull()
            var nextScheduledEventDate : Date? = null

            if (nextScheduleEventLocalDate != null)
                // LocalDate.toDate gives midnight of that day in the default time zone, so a date
                // of today is never after now and takes the today branch.
                nextScheduledEventDate = nextScheduleEventLocalDate.toDate()

            // Only the minutes are checked. At 14:20 this is 15, giving 15:00; at 14:00 it stays
            // 14. At 23:30 it is 24, and plusHours(24) rolls over to 00:00 on the next day.
            var hourIncrement = if (timeNow.minuteOfHour > 0) timeNow.hourOfDay + 1 else timeNow.hourOfDay

            // If the next event date is still ahead, we set the date to that day.
            return if (nextScheduledEventDate != null && nextScheduledEventDate.after(timeNow.toDate())) {
                // The date is cut back to midnight and the hour offset is added, so the event day
                // keeps today's rounded-up hour.
                LocalDateTime(nextScheduledEventDate)
                        .withHourOfDay(0)
                        .withMinuteOfHour(0)
                        .withSecondOfMinute(0)
                        .withMillisOfSecond(0)
                        .plusHours(hourIncrement)
            } else {

                // Otherwise start today, at the upcoming hour.
                timeNow.withHourOfDay(0)
                        .withMinuteOfHour(0)
                        .withSecondOfMinute(0)
                        .withMillisOfSecond(0)
                        .plusHours(hourIncrement)
            }
        }
    }
}
