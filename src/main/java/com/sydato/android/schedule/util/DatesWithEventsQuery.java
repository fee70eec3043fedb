/*
 * Collects the calendar dates of one guide on which events occur: all events, optionally narrowed
 * to a set of track ids; the user's scheduled events; their ad-hoc items; and pending meeting
 * invitations. Each query loads rows through greenDAO and feeds every event to addDates. addDates
 * walks day by day from an offset start date to an end date and keeps a day when
 * DateEvent.isOnDate finds that the event overlaps that day. The day window is shifted forward by
 * hourOffset hours, so with an offset of 4 a day runs from 04:00 to 03:59:59 the next morning.
 * SQLite errors are logged and the dates gathered so far are returned.
 */
package com.sydato.android.schedule.util;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.MeetingInvitation;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventDao;
import com.sydato.persistence.guide.GuideEventTrack;
import com.sydato.persistence.guide.GuideEventTrackDao;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.util.CrashlyticsUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * This class allows you to query for all the dates with events
 * and whether those events are in the given tracks.
 */
public class DatesWithEventsQuery {

    /**
     * Both bounds go into every day window; 23:59:59 makes the window end one second before the
     * next midnight, before the offset is added.
     */
    private static final LocalTime START_OF_DAY = new LocalTime(0, 0 , 0);
    private static final LocalTime END_OF_DAY = new LocalTime(23, 59 , 59);

    /**
     * An empty array means no track filter: the queries then load every event.
     */
    private final long[] trackIds;
    private final int guideId;
    /**
     * Number of hours each calendar day is pushed forward, so early-morning events count toward
     * the previous date.
     */
    private final int hourOffset;

    /**
     * Used to load ad-hoc items and meeting invitations, which are not read through the DAOs
     * passed in.
     */
    private Context context;

    /**
     * trackIds must not be null, because toList iterates it in every query.
     */
    public DatesWithEventsQuery(Context context, int guideId, int hourOffset, long[] trackIds) {
        this.context = context;
        this.guideId = guideId;
        this.hourOffset = hourOffset;
        this.trackIds = trackIds;
    }

    /**
     * Get the dates with events that match the tracks, together with
     * the dates of the sessions the user is attending.
     */
    public Set<LocalDate> getAllDatesWithTracks(GuideEventDao eventDao, MyScheduleItemDao myScheduleItemDao, int guideId, boolean getAdHocItems, DateTimeZone guideDateTimeZone) {
        // The two sorted sets are merged into a HashSet, so the returned dates are not ordered.
        Set<LocalDate> datesWithEvents = new HashSet<LocalDate>();
        datesWithEvents.addAll(getDatesWithTracks(eventDao, guideDateTimeZone));
        datesWithEvents.addAll(getAttending(eventDao, myScheduleItemDao, guideId, getAdHocItems, guideDateTimeZone));
        return datesWithEvents;
    }

    /**
     * Get all of the dates with events that the users is attending.
     */
    public Set<LocalDate> getAttending(GuideEventDao eventDao, MyScheduleItemDao scheduleItemDao, int guideId, boolean getAdHocItems, DateTimeZone guideDateTimeZone) {
        Set<LocalDate> attendingDates = new TreeSet<LocalDate>();

        // If the database query throws, the ad-hoc and invitation dates below are still added.
        try {
            List<Long> trackIds = toList(this.trackIds);
            Set<Long> attendingEventIds = ScheduleUtil.getMyScheduleItemEventIds(scheduleItemDao, guideId);

            // Only events whose ids appear in the user's schedule for this guide are loaded.
            QueryBuilder<GuideEvent> qb = eventDao.queryBuilder().where(GuideEventDao.Properties.Id.in(attendingEventIds));
            if (trackIds.size() > 0) {
                // Joining the track table repeats an event once per matching track; distinct
                // removes those repeats.
                qb.join(GuideEventTrack.class, GuideEventTrackDao.Properties.EventId)
                        .where(GuideEventTrackDao.Properties.TrackId.in(trackIds));
                qb.distinct();
            }

            List<GuideEvent> events = qb.list();
            for (GuideEvent event : events) {
                // An event whose dates cannot be parsed is reported and skipped, and the loop goes
                // on with the rest.
                try {
                    event.initDates(guideDateTimeZone);
                    // The query has already applied the track filter, so no further track check is
                    // asked for.
                    addDates(event, attendingDates, false);
                } catch (IllegalArgumentException ex) {
                    CrashlyticsUtil.sendDatabaseDebugReportForEvent(eventDao.getDatabase(), ex, event.getGuideId(), event.getId());
                    ex.printStackTrace();
                }
            }
        } catch (SQLiteException ex) {
            CrashLogger.log(ex.toString());
        }

        if (getAdHocItems) {
            List<AdHocScheduleItem> adHocScheduleItems = ScheduleUtil.getAdHocScheduleItems(context, guideId);
            if (adHocScheduleItems != null && !adHocScheduleItems.isEmpty()) {
                for (AdHocScheduleItem adHocScheduleItem : adHocScheduleItems) {
                    // An item counts if no user is logged in and the item has no user id, or if
                    // its user id matches the current user.
                    if ((GlobalsUtil.CURRENT_USER == null && adHocScheduleItem.getUserId() == null) ||
                            GlobalsUtil.CURRENT_USER != null && adHocScheduleItem.getUserId() == GlobalsUtil.CURRENT_USER.getId()) {
                        addDates(adHocScheduleItem, attendingDates);
                    }
                }
            }
        }

        // Pending invitations add their dates even when getAdHocItems is false.
        attendingDates.addAll(getInviteDates(context, guideId));

        return attendingDates;
    }

    /**
     * Returns the user's scheduled events with their dates initialized in the global guide zone,
     * followed by the ad-hoc items wrapped as GuideEvents. No track filter is applied here.
     */
    public List<GuideEvent> getAttendingEvents(
            GuideEventDao eventDao,
            MyScheduleItemDao myScheduleItemDao
    ) {
        Set<Long> attendingEventIds = ScheduleUtil.getMyScheduleItemEventIds(myScheduleItemDao, guideId);
        List<GuideEvent> events = eventDao.queryBuilder()
                .where(GuideEventDao.Properties.Id.in(attendingEventIds))
                .list();
        // The events' times are read (the calendar export) once their dates are parsed.
        DateTimeZone guideZone = GlobalsUtil.getGuideDateTimeZone();
        for (GuideEvent event : events) {
            event.initDates(guideZone);
        }

        // Add ad-hoc items to the list of guide events
        List<AdHocScheduleItem> adHocScheduleItems = ScheduleUtil.getAdHocScheduleItems(context, guideId);
        for (AdHocScheduleItem adHocScheduleItem : adHocScheduleItems) {
            events.add(new GuideEvent(adHocScheduleItem, guideZone).initDates(guideZone));
        }

        return events;
    }

    /**
     * Get all of the dates with events that match the content tracks.
     * See {@link #matchesTracks(GuideEvent)}
     */
    public Set<LocalDate> getDatesWithTracks(GuideEventDao eventDao, DateTimeZone guideDateTimeZone) {
        Set<LocalDate> datesWithTracks = new TreeSet<LocalDate>();

        try {
            List<Long> trackIds = toList(this.trackIds);

            // With no track ids the builder has no condition, so every event row is loaded.
            QueryBuilder<GuideEvent> qb = eventDao.queryBuilder();
            if (trackIds.size() > 0) {
                qb.join(GuideEventTrack.class, GuideEventTrackDao.Properties.EventId)
                        .where(GuideEventTrackDao.Properties.TrackId.in(trackIds));
                qb.distinct();
            }

            List<GuideEvent> events = qb.list();
            for (GuideEvent event : events) {
                try {
                    event.initDates(guideDateTimeZone);
                    addDates(event, datesWithTracks, true);
                } catch (IllegalArgumentException ex) {
                    CrashlyticsUtil.sendDatabaseDebugReportForEvent(eventDao.getDatabase(), ex, event.getGuideId(), event.getId());
                    ex.printStackTrace();
                }
            }
        } catch (SQLiteException ex) {
            CrashLogger.log(ex.toString());
        }

        return datesWithTracks;
    }

    /**
     * Dates of every event, with no track filter. initDates is not called here, but getDateEvent
     * inside addDates initializes each event in the global guide zone.
     */
    public Set<LocalDate> getEventsDates(GuideEventDao eventDao) {
        Set<LocalDate> eventsDates = new TreeSet<LocalDate>();

        List<GuideEvent> events = eventDao.queryBuilder().list();
        for (GuideEvent event : events) {
            try {
                addDates(event, eventsDates, false);
            } catch (IllegalArgumentException ex) {
                CrashlyticsUtil.sendDatabaseDebugReportForEvent(eventDao.getDatabase(), ex, event.getGuideId(), event.getId());
                ex.printStackTrace();
            }
        }
        return eventsDates;
    }

    /**
     * Each pending invitation is mapped to its relevant ad-hoc item, and those without one are
     * skipped.
     */
    public Set<LocalDate> getInviteDates(Context context, int guideId) {
        Set<LocalDate> inviteDates = new TreeSet<LocalDate>();
        List<MeetingInvitation> invitations = ScheduleUtil.getMyPendingMeetingInvitations(context, guideId);
        for(MeetingInvitation invitation : invitations) {
            AdHocScheduleItem adHocScheduleItem = ScheduleUtilKotlin.INSTANCE.getMyRelevantAdHocScheduleItem(context, invitation);
            if(adHocScheduleItem != null) {
                addDates(adHocScheduleItem, inviteDates);
            }
        }

        return inviteDates;
    }

    // Private methods

    /**
     * Determines if an event's tracks match this query.
     */
    private boolean matchesTracks(GuideEvent event) {
        return ScheduleUtil.matchesTracks(event, trackIds);
    }

    /**
     * Boxes the ids into a list for greenDAO's in conditions.
     */
    private List<Long> toList(long[] trackIds) {
        List<Long> output = new ArrayList<Long>();
        for (long trackId : trackIds) {
            output.add(trackId);
        }
        return output;
    }

    /**
     * Example: with an offset of 4, an event at 02:00 on the 10th becomes 22:00 on the 9th, so its
     * range starts on the 9th.
     */
    private LocalDate getDateRangeStart(GuideEvent event) {
        return event.getUserZonedStartTime().minusHours(hourOffset).toLocalDate();
    }

    private LocalDate getDateRangeStart(LocalDateTime startDateTime) {
        return startDateTime.minusHours(hourOffset).toLocalDate();
    }

    /**
     * Re-initializes the event's dates in the global guide zone before reading them, replacing any
     * zone used earlier.
     */
    private DateEvent getDateEvent(GuideEvent event) {
        DateEvent dateEvent;
        event.initDates(GlobalsUtil.getGuideDateTimeZone());

        if (ScheduleUtil.isStandardEvent(event, hourOffset)) {
            dateEvent = new DateEvent(hourOffset, hourOffset, event);
        } else {
            dateEvent = new DateEvent(hourOffset, hourOffset, event);
        }
        return dateEvent;
    }

    /**
     * Gets the ending date for a GuideEvent. The end date either comes from the event
     * end time, or if that is missing, the start time. The returned result takes the hour offset
     * into account.
     */
    private LocalDate getDateRangeEnd(GuideEvent event) {
        LocalDate dateRangeEnd;
        if (event.getUserZonedEndTime() != null) {
            dateRangeEnd = event.getUserZonedEndTime().toLocalDate();
        } else {
            LocalDateTime startDateTime = event.getUserZonedLocalStartTime();
            // With no end time, a start before hourOffset:00 belongs to the previous date. With an
            // offset of 4, a start at 02:00 on the 10th ends the range on the 9th, matching the
            // shifted start date.
            if (startDateTime.toLocalTime().isBefore(new LocalTime(hourOffset, 0))) {
                dateRangeEnd = startDateTime.minusDays(1).toLocalDate();
            } else {
                dateRangeEnd = startDateTime.toLocalDate();
            }
        }
        return dateRangeEnd;
    }

    /**
     * Same rule as the event version, with the times passed in directly; the offset is applied
     * only when there is no end time.
     */
    private LocalDate getDateRangeEnd(LocalDateTime startDate, LocalDateTime endDate) {
        LocalDate dateRangeEnd;
        if (endDate != null) {
            dateRangeEnd = endDate.toLocalDate();
        } else {
            LocalDateTime calendarStartDateTime = startDate;
            if (calendarStartDateTime.toLocalTime().isBefore(new LocalTime(hourOffset, 0))) {
                dateRangeEnd = calendarStartDateTime.minusDays(1).toLocalDate();
            } else {
                dateRangeEnd = calendarStartDateTime.toLocalDate();
            }
        }
        return dateRangeEnd;
    }

    /**
     * Adds dates to a set of dates.
     *
     * @param event The event to get the day range.
     * @param dates Destination to put matching dates into.
     * @param filterTracks Whether the tracks are checked; dates on which the event takes place are added either way.
     */
    private void addDates(GuideEvent event, Set<LocalDate> dates, boolean filterTracks) {
        DateEvent dateRangeEvent = getDateEvent(event);

        LocalDate startDate = getDateRangeStart(event);
        LocalDate endDate = getDateRangeEnd(event);
        while (startDate.compareTo(endDate) <= 0) {
            if (filterTracks && matchesTracks(event)) {
                if(dateRangeEvent.isOnDate(startDate)) {
                    dates.add(startDate);
                }
            } else {
                if (dateRangeEvent.isOnDate(startDate)) {
                    dates.add(startDate);
                }
            }
            startDate = startDate.plusDays(1);
        }
    }

    private void addDates(AdHocScheduleItem adHocScheduleItem, Set<LocalDate> dates) {
        DateEvent dateRangeEvent = getDateEvent(adHocScheduleItem);

        // The start is shifted back by hourOffset as for guide events, and the range ends on the
        // end time's date.
        LocalDate startDate = getDateRangeStart(LocalDateTime.fromDateFields(adHocScheduleItem.getStartTime()));
        LocalDate endDate = getDateRangeEnd(LocalDateTime.fromDateFields(adHocScheduleItem.getEndTime()), LocalDateTime.fromDateFields(adHocScheduleItem.getEndTime()));
        while (startDate.compareTo(endDate) <= 0) {
            if (dateRangeEvent.isOnDate(startDate)) {
                dates.add(startDate);
            }
            startDate = startDate.plusDays(1);
        }
    }

    private DateEvent getDateEvent(AdHocScheduleItem event) {
        return new DateEvent(hourOffset, hourOffset, event);
    }

    /**
     * Holds an event's start and end times and the offsets that push each day window forward.
     */
    private class DateEvent {

        private final int startOffset;
        private final int endOffset;
        private final LocalDateTime eventStart;
        private final LocalDateTime eventEnd;

        private boolean isOnDate(LocalDate localDate) {

            // The window runs from the date's midnight plus startOffset to 23:59:59 plus
            // endOffset. With offset 4, the 9th covers 04:00 on the 9th to 03:59:59 on the 10th.
            LocalDateTime dateStart = localDate.toLocalDateTime(START_OF_DAY).plusHours(startOffset);
            LocalDateTime dateEnd = localDate.toLocalDateTime(END_OF_DAY).plusHours(endOffset);

            // The overlap test is strict: an event ending exactly at the window start, or starting
            // exactly at its end, does not count. Example: an event from 01:00 to 02:00 on the
            // 10th, with offset 4, lands on the 9th.
            return eventEnd.isAfter(dateStart) && eventStart.isBefore(dateEnd);
        }

        private DateEvent(int startOffset, int endOffset, GuideEvent guideEvent) {
            this.startOffset = startOffset;
            this.endOffset = endOffset;

            this.eventStart = guideEvent.getUserZonedLocalStartTime();
            // A missing end time is treated as 23:59:59 on the start day, so the event covers the
            // rest of that day.
            this.eventEnd = guideEvent.getUserZonedLocalEndTime() == null ? guideEvent.getUserZonedLocalStartTime().withFields(END_OF_DAY) : guideEvent.getUserZonedLocalEndTime();
        }

        private DateEvent(int startOffset, int endOffset, AdHocScheduleItem adHocEvent) {
            this.startOffset = startOffset;
            this.endOffset = endOffset;

            this.eventStart = LocalDateTime.fromDateFields(adHocEvent.getStartTime());
            this.eventEnd = LocalDateTime.fromDateFields(adHocEvent.getEndTime());

        }
    }
}
