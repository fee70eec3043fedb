/*
 * Builds ScheduleRowData rows for the day given by currentDate from three sources: guide events,
 * ad hoc schedule items, and meeting invitations paired with their ad hoc item. The constructor
 * binds every header, start-time and description provider factory to the same currentDate,
 * hourOffset and context, so one instance serves one day. Guide event rows also query the DAOs for
 * track colors, connected attendee counts and locations. Ad hoc rows convert their start and end
 * into the zone chosen by AdHocScheduleUtil.shownZone. The isWidget flag replaces header and time
 * texts with plainly formatted dates and times.
 */
package com.sydato.android.model;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.text.TextUtils;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.EventLimitedData;
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.EventConnectionDao;
import com.sydato.persistence.MeetingInvitation;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideEventLocation;
import com.sydato.persistence.guide.GuideEventLocationDao;
import com.sydato.persistence.guide.GuideLocation;
import com.sydato.persistence.guide.GuideTrackDao;
import com.sydato.persistence.guide.details.session.LimitedEvent;
import com.sydato.util.CrashlyticsUtil;
import com.sydato.util.DateUtil;

import java.util.Calendar;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

public class ScheduleRowDataFactory {
    public final LocalDate currentDate;
    /**
     * Passed unchanged to the ScheduleUtil multi-day checks and to each provider factory.
     */
    private final int hourOffset;
    public final DateTimeZone timeZone;
    private final Context context;
    private final GuideTrackDao trackDao;
    private final EventConnectionDao eventConnectionDao;
    private final GuideEventLocationDao eventLocationDao;
    /**
     * Guide events and ad hoc items use separate provider factories; the ad hoc ones also take the
     * time zone when a provider is requested.
     */
    private final HeaderProvider.Factory headerProviderFactory;
    private final HeaderProviderAdHocScheduleItem.Factory headerProviderFactoryAdHocScheduleItem;
    private final StartTimeStringProvider.Factory startTimeProviderFactory;
    private final DescriptionProvider.Factory descriptionProviderFactory;
    private final StartTimeStringProvider.AdHocScheduleFactory startTimeProviderAdHocScheduleFactory;
    private final DescriptionProvider.AdHocScheduleFactory descriptionProviderAdHocScheduleFactory;

    public ScheduleRowDataFactory(LocalDate currentDate, int hourOffset, DateTimeZone
            timeZone, Context context, GuideTrackDao trackDao, EventConnectionDao eventConnectionDao,
                                  GuideEventLocationDao eventLocationDao) {
        this.currentDate = currentDate;
        this.hourOffset = hourOffset;
        this.headerProviderFactory = new HeaderProvider.Factory(currentDate, hourOffset, context);
        this.headerProviderFactoryAdHocScheduleItem = new HeaderProviderAdHocScheduleItem.Factory(currentDate, hourOffset, context);
        this.startTimeProviderFactory = new StartTimeStringProvider.Factory(currentDate, hourOffset, context);
        this.descriptionProviderFactory = new DescriptionProvider.Factory(currentDate, hourOffset, context);
        this.startTimeProviderAdHocScheduleFactory = new StartTimeStringProvider.AdHocScheduleFactory(currentDate, hourOffset, context);
        this.descriptionProviderAdHocScheduleFactory = new DescriptionProvider.AdHocScheduleFactory(currentDate, hourOffset, context);
        this.timeZone = timeZone;
        this.context = context;
        this.trackDao = trackDao;
        this.eventConnectionDao = eventConnectionDao;
        this.eventLocationDao = eventLocationDao;
    }

    private String getAlarmText(GuideEvent guideEvent, MyScheduleItemDao alarmDao) {
        return ScheduleUtil.getAlarmText(guideEvent.getId(), alarmDao, context, false, true);
    }

    private boolean getAllDay(GuideEvent guideEvent) {
        // On a multi-day event, a day that is neither its first nor its end day is shown as all
        // day; the first and end days use the event's own flag. For an event running Monday to
        // Wednesday with a false flag, Tuesday gives true while Monday and Wednesday give false.
        if(ScheduleUtil.isMultiDayEvent(hourOffset, guideEvent)) {
            return !ScheduleUtil.isEndDay(currentDate, hourOffset, guideEvent)
                    && !ScheduleUtil.isFirstDay(currentDate, hourOffset, guideEvent)
                    ? true : guideEvent.getAllDay();
        } else {
            return guideEvent.getAllDay();
        }
    }

    private boolean getAllowAdd(GuideEvent guideEvent) {
        return guideEvent.getAllowAdd();
    }

    private String getConnectedAttendeesCount(GuideEvent guideEvent) {
        // Counts EventConnection rows for this event id; a count of zero gives an empty string
        // rather than "0".
        long count = eventConnectionDao.queryBuilder()
                .where(EventConnectionDao.Properties.EventId
                        .eq(guideEvent.getId())).count();
        return count > 0 ? String.valueOf(count) : "";
    }

    private String getDescriptionText(GuideEvent guideEvent) {
        // The factory picks a provider for this event, which then gets the user-zoned local start
        // and end, the current date and the event's locked guide zone or default zone; getHeader
        // and getStartTimeText pass the same four values.
        return descriptionProviderFactory.get(guideEvent).get(guideEvent.getUserZonedLocalStartTime(), guideEvent.getUserZonedLocalEndTime(), currentDate, guideEvent.lockedGuideOrDefaultDateTimeZone());
    }

    private EventLimitedData getEventLimitedData(GuideEvent guideEvent) {
        EventLimitedData eventLimitedData;
        // If EventLimitedData rejects the event with IllegalStateException, a database debug
        // report is sent. The row then gets limited data from an event whose times and flags are
        // all null and whose capacity and registered count are -1, so the exception does not stop
        // the row from being built.
        try {
            eventLimitedData = new EventLimitedData(guideEvent);
        } catch (IllegalStateException e) {
            CrashlyticsUtil.sendDatabaseDebugReportForEvent(trackDao.getDatabase(),
                    e,
                    guideEvent.getGuideId().intValue(),
                    guideEvent.getId());
            eventLimitedData = new EventLimitedData(new LimitedEvent() {
                @Override
                public LocalDateTime getGuideZonedStartTime() {
                    return null;
                }

                @Override
                public LocalDateTime getGuideZonedEndTime() {
                    return null;
                }

                @Override
                public DateTime getUserZonedStartTime() {
                    return null;
                }

                @Override
                public DateTime getUserZonedEndTime() {
                    return null;
                }

                @Override
                public DateTime getUserZonedRegistrationStartTime() {
                    return null;
                }

                @Override
                public DateTime getUserZonedRegistrationEndTime() {
                    return null;
                }

                @Override
                public LocalDateTime getUserZonedLocalRegistrationStartTime() {
                    return null;
                }

                @Override
                public Integer getMaxCapacity() {
                    return -1;
                }

                @Override
                public Boolean getRegistrationRequired() {
                    return null;
                }

                @Override
                public Integer getRegisteredAttendees() {
                    return -1;
                }

                @Override
                public Boolean getWaitlist() {
                    return null;
                }
            });
        }
        return eventLimitedData;
    }

    private Header getHeader(GuideEvent guideEvent) {
        return headerProviderFactory.get(guideEvent).get(guideEvent.getUserZonedLocalStartTime(), guideEvent.getUserZonedLocalEndTime(), currentDate, guideEvent.lockedGuideOrDefaultDateTimeZone());
    }

    private boolean getIsAdded(GuideEvent guideEvent) {
        return ScheduleUtil.isAddedToMySchedule(context, guideEvent.getId());
    }

    private boolean getIsLastDayOfMultiDay(GuideEvent guideEvent) {
        return ScheduleUtil.isMultiDayEvent(hourOffset, guideEvent) && ScheduleUtil.isEndDay(currentDate, hourOffset, guideEvent);
    }

    private String getLocationText(GuideEvent guideEvent) {
        String locationText = "";
        // A null event or an empty location string returns an empty string without querying.
        if (guideEvent != null && !TextUtils.isEmpty(guideEvent.getLocationString())) {
            List<GuideEventLocation> guideEventLocations = null;
            // With no DAO, or when the query throws SQLiteException (which is logged), the list
            // stays null and an empty string is returned.
            if (eventLocationDao != null) {
                try {
                    guideEventLocations = eventLocationDao.queryBuilder().where(GuideEventLocationDao.Properties.EventId.eq(guideEvent.getId())).list();
                } catch (SQLiteException e) {
                    CrashLogger.logException(e);
                }

            }

            if (guideEventLocations == null || guideEventLocations.isEmpty()) return locationText;

            // Two or more linked locations give the shared MULTIPLE_LOCATIONS text. Exactly one
            // gives that location's name, or an empty string if the link or its location is null.
            if (guideEventLocations.size() > 1) {
                locationText = context.getString(R.string.MULTIPLE_LOCATIONS);
            } else {
                GuideLocation guideLocation = null;
                if (guideEventLocations.get(0) != null) {
                    guideLocation = guideEventLocations.get(0).getLocation();
                }
                if (guideLocation != null) {
                    locationText = guideLocation.getName();
                }
            }
        }
        return locationText;
    }

    private String getStartTimeText(GuideEvent guideEvent) {
        return startTimeProviderFactory.get(guideEvent).get(guideEvent.getUserZonedLocalStartTime(), guideEvent.getUserZonedLocalEndTime(), currentDate, guideEvent.lockedGuideOrDefaultDateTimeZone());
    }

    private List<Integer> getTrackColors(GuideEvent guideEvent) {
        return ScheduleUtil.getTrackColors(guideEvent, trackDao);
    }

    private boolean isPresetSchedule(GuideEvent guideEvent, MyScheduleItemDao alarmDao) {
        return ScheduleUtil.isPresetSchedule(guideEvent.getId(), alarmDao);
    }

    /**
     * Ad hoc rows get Integer.MAX_VALUE in the rank position, no track colors, no attendee count
     * and no limited data, and true where guide events pass getIsAdded. In widget mode the header
     * text is the start date formatted with the TODAY string, and the header id is the start's day
     * of month from Date.getDate; otherwise both come from the ad hoc header. The location shows
     * the address when there is one, otherwise the location name.
     */
    public ScheduleRowData fromAdHocEvent(AdHocScheduleItem adHocScheduleItem, boolean isWidget) {
        Header header = getHeader(adHocScheduleItem);
        return new ScheduleRowData(adHocScheduleItem.getGuideId(), adHocScheduleItem.getId(),
                Integer.MAX_VALUE, adHocScheduleItem.getTitle(), adHocScheduleItem.getStartTime(),
                adHocScheduleItem.getEndTime(), getStartTimeText(adHocScheduleItem),
                getDescriptionText(adHocScheduleItem),
                ScheduleUtil.getAlarmText(adHocScheduleItem.getReminderMinutesBefore(), context),
                null, isWidget ? DateUtil.formatDate(context, adHocScheduleItem.getStartTime(),
                22, R.string.TODAY) : header.text, isWidget ? adHocScheduleItem
                .getStartTime().getDate() : header.id, "", null,true,
                adHocScheduleItem.getAllDay(), getIsLastDayOfMultiDay(adHocScheduleItem),
                false, adHocScheduleItem.getLocationAddress() != null ? adHocScheduleItem
                .getLocationAddress() : adHocScheduleItem.getLocationName(),
                false, true, false, null, adHocScheduleItem, null);
    }

    public ScheduleRowData fromGuideEvent(GuideEvent guideEvent, MyScheduleItemDao alarmDao, boolean isWidget) {
        // The start is converted unconditionally, so it must be non-null; a null end is passed on
        // as null.
        DateTime startTime = guideEvent.getUserZonedStartTime();
        DateTime endTime = guideEvent.getUserZonedEndTime();
        // The calendar uses the device's default zone, so in widget mode the header id is the
        // start's day of month in that zone, which can differ from the user-zoned day near
        // midnight.
        Calendar cal = Calendar.getInstance();
        cal.setTime(startTime.toDate());
        Header header = getHeader(guideEvent);
        // In widget mode the start text is a localized clock time, and the description is the
        // localized end time when an end exists, otherwise the normal description text.
        return new ScheduleRowData(guideEvent.getGuideId(), guideEvent.getId(),
                guideEvent.getRank(), guideEvent.getName(), startTime.toDate(),
                endTime != null ? endTime.toDate() : null,
                isWidget ? DateUtil.getLocalizedTimeString(context, startTime.toDate()) : getStartTimeText(guideEvent),
                isWidget && endTime != null ? DateUtil.getLocalizedTimeString(context, endTime.toDate()) : getDescriptionText(guideEvent),
                getAlarmText(guideEvent, alarmDao), getTrackColors(guideEvent), isWidget ? DateUtil.formatDate(context, startTime.toDate(), 22, R.string.TODAY) : header.text,
                isWidget ? cal.get(Calendar.DATE) : header.id, getConnectedAttendeesCount(guideEvent),
                getEventLimitedData(guideEvent), getIsAdded(guideEvent),
                getAllDay(guideEvent), getIsLastDayOfMultiDay(guideEvent),
                getAllowAdd(guideEvent), getLocationText(guideEvent),
                isPresetSchedule(guideEvent, alarmDao), false, false, guideEvent, null
                ,null);
    }

    /**
     * Meeting rows are built like ad hoc rows but never use widget formatting, pass false where ad
     * hoc rows pass true for added, and also carry the invitation itself.
     */
    public ScheduleRowData fromMeetingInvitation(MeetingInvitation meeting, AdHocScheduleItem scheduleItem) {
        Header header = getHeader(scheduleItem);

        return new ScheduleRowData(scheduleItem.getGuideId(), scheduleItem.getId(),
                Integer.MAX_VALUE, scheduleItem.getTitle(), scheduleItem.getStartTime(),
                scheduleItem.getEndTime(), getStartTimeText(scheduleItem),
                getDescriptionText(scheduleItem),
                ScheduleUtil.getAlarmText(scheduleItem.getReminderMinutesBefore(), context),
                null, header.text, header.id, "", null, false,
                scheduleItem.getAllDay(), getIsLastDayOfMultiDay(scheduleItem),
                false, scheduleItem.getLocationAddress() != null ? scheduleItem.getLocationAddress
                () : scheduleItem.getLocationName(), false, true, true, null, scheduleItem, meeting);
    }

    private Header getHeader(AdHocScheduleItem scheduleItem) {
        // Start and end are read, and passed, in the zone the meeting's details show them in.
        DateTimeZone zone = AdHocScheduleUtil.shownZone(scheduleItem.getGuideId(), timeZone);
        // Joda reads the start as an instant and gives its wall-clock time in zone: 12:00 UTC in a
        // zone at UTC+2 becomes 14:00.
        LocalDateTime startTime = new LocalDateTime(scheduleItem.getStartTime(), zone);
        LocalDateTime endTime = new LocalDateTime(scheduleItem.getEndTime(), zone);
        // The factory receives the guide-level timeZone, while the provider receives the shown
        // zone. getDescriptionText and getStartTimeText below repeat the same conversion, so a
        // change to the zone choice has to be made in all three.
        return headerProviderFactoryAdHocScheduleItem.get(scheduleItem, timeZone).get(startTime, endTime, currentDate, zone);
    }

    private String getDescriptionText(AdHocScheduleItem scheduleItem) {
        DateTimeZone zone = AdHocScheduleUtil.shownZone(scheduleItem.getGuideId(), timeZone);
        LocalDateTime startTime = new LocalDateTime(scheduleItem.getStartTime(), zone);
        LocalDateTime endTime = new LocalDateTime(scheduleItem.getEndTime(), zone);
        return descriptionProviderAdHocScheduleFactory.get(scheduleItem, timeZone).get(startTime, endTime, currentDate, zone);
    }

    private String getStartTimeText(AdHocScheduleItem scheduleItem) {
        DateTimeZone zone = AdHocScheduleUtil.shownZone(scheduleItem.getGuideId(), timeZone);
        LocalDateTime startTime = new LocalDateTime(scheduleItem.getStartTime(), zone);
        LocalDateTime endTime = new LocalDateTime(scheduleItem.getEndTime(), zone);
        return startTimeProviderAdHocScheduleFactory.get(scheduleItem, timeZone).get(startTime, endTime, currentDate, zone);
    }

    private boolean getIsLastDayOfMultiDay(AdHocScheduleItem adHocScheduleItem) {
        // The same end-day test as the GuideEvent overload, applied to the ad hoc item.
        return ScheduleUtil.isMultiDayEvent(hourOffset, adHocScheduleItem) && ScheduleUtil.isEndDay(currentDate, hourOffset, adHocScheduleItem);
    }

}
