package com.sydato.android.util

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import android.provider.CalendarContract.Events
import android.text.Html
import com.sydato.android.app.activity.guide.details.session.SessionDetailsContext
import com.sydato.persistence.guide.GuideEvent
import org.joda.time.DateTimeZone

/**
 * Turns guide sessions into rows of the device's calendar provider.
 */
class CalendarContractHelper {
    companion object {

        /**
         * The calendar row of one session, for the calendar with id calendarId: its name,
         * description as plain text, location and times. An all-day session spans its days from
         * UTC midnight, as the provider requires; a session without an end lasts until its start.
         */
        @JvmStatic
        fun getValuesFor(context: Context?, calendarId: Long, event: GuideEvent): ContentValues {
            val values = ContentValues()
            val start = event.userZonedStartTime
            val end = event.userZonedEndTime ?: start
            values.put(Events.CALENDAR_ID, calendarId)
            values.put(Events.TITLE, event.name)
            val description = event.description
            if (description != null) {
                values.put(Events.DESCRIPTION, Html.fromHtml(description).toString().trim())
            }
            values.put(Events.EVENT_LOCATION, event.locationString)
            if (event.allDay == true) {
                val firstDay = start.toLocalDate().toDateTimeAtStartOfDay(DateTimeZone.UTC)
                val lastDay = end.toLocalDate().plusDays(1).toDateTimeAtStartOfDay(DateTimeZone.UTC)
                values.put(Events.ALL_DAY, 1)
                values.put(Events.DTSTART, firstDay.millis)
                values.put(Events.DTEND, lastDay.millis)
                values.put(Events.EVENT_TIMEZONE, DateTimeZone.UTC.id)
            } else {
                values.put(Events.DTSTART, start.millis)
                values.put(Events.DTEND, end.millis)
                values.put(Events.EVENT_TIMEZONE, start.zone.id)
            }
            return values
        }

        /**
         * Hands one session to the device's calendar app: its insert screen, filled with the
         * session's name, times, place and description. Nothing happens without a session.
         */
        @JvmStatic
        fun handleAddToDeviceCalendar(context: Context?, detailsContext: SessionDetailsContext?) {
            val event = detailsContext?.session ?: return
            event.initDates(detailsContext.guide.dateTimeZone)
            val values = getValuesFor(context, 0, event)
            val intent = Intent(Intent.ACTION_INSERT, Events.CONTENT_URI)
                .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, values.getAsLong(Events.DTSTART))
                .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, values.getAsLong(Events.DTEND))
                .putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, values.getAsInteger(Events.ALL_DAY) == 1)
                .putExtra(Events.TITLE, event.name)
                .putExtra(Events.DESCRIPTION, values.getAsString(Events.DESCRIPTION))
                .putExtra(Events.EVENT_LOCATION, detailsContext.location)
            context?.startActivity(intent)
        }
    }
}
