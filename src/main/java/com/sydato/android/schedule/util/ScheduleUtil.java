/*
 * Static helpers behind the schedule screens: they read and clear schedule intent extras and
 * tables, parse track id lists from bundles and events, format dates, times and reminder labels,
 * find which listed day "now" falls on, and add or remove sessions from the user's schedule.
 * Adding and removing run in a fixed order: update the stored item, cancel or create its alarm,
 * sync, then post a MyScheduleUpdateEvent on the default EventBus. Shared state lives in static
 * formatters and in GlobalsUtil's current guide id and user. initialize must run before the
 * deprecated formatting methods, because FORMAT_TIME starts out null.
 */
package com.sydato.android.schedule.util;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.EventRegistration;
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.android.app.activity.guide.details.ModuleDetailsContext;
import com.sydato.android.app.receiver.EventAlertAlarm;
import com.sydato.android.controller.Now;
import com.sydato.android.model.MyScheduleData;
import com.sydato.module_common.activity.GuideActivity;
import com.sydato.android.schedule.adhoc.AdHocEventMetrics;
import com.sydato.android.schedule.adhoc.AdHocSessionDeletedEvent;
import com.sydato.android.schedule.adhoc.util.AdHocScheduleUtil;
import com.sydato.attendees.cache.AttendeeCache;
import com.sydato.crashlogger.CrashLogger;
import com.sydato.models.Attendee;
import com.sydato.models.User;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.AdHocScheduleItemDao;
import com.sydato.persistence.Alert;
import com.sydato.persistence.BaseSessionState;
import com.sydato.persistence.DaoSession;
import com.sydato.persistence.Guest;
import com.sydato.persistence.GuideOptionPersistence;
import com.sydato.persistence.GuidebookDatabase;
import com.sydato.persistence.MeetingInvitation;
import com.sydato.persistence.MeetingInvitationDao;
import com.sydato.persistence.MenuItemsPersistence;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;
import com.sydato.persistence.MyScheduleItemWrapper;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.guide.GuideEvent;
import com.sydato.persistence.guide.GuideMenuItem;
import com.sydato.persistence.guide.GuideTrack;
import com.sydato.persistence.guide.GuideTrackDao;
import com.sydato.persistence.guide.GuideUtil;
import com.sydato.persistence.guide.details.session.LimitedEvent;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.migration.GuideProvider;
import com.sydato.persistence.migration.MyScheduleItemCreator;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.persistence.util.ScheduleReminderUtil;
import com.sydato.persistence.util.ScheduleSyncUtil;
import com.sydato.sync.SystemTimestampProvider;
import com.sydato.util.CrashlyticsUtil;
import com.sydato.util.DateUtil;
import com.sydato.util.Util;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Every member is static and the class holds no per-instance state; database calls open a fresh
 * app session on each call instead of sharing one.
 */
public class ScheduleUtil {

    /**
     * Intent extra key holding an ISO date string; getStartDate, hasStartDate and clearStartDate
     * all use it.
     */
    private static final String START_DATE= "startDate";

    /**
     * Null until initialize runs, and only the first call sets it; the deprecated
     * getDateTimeString and getRangeString format times through it.
     */
    private static DateFormat FORMAT_TIME;
    /**
     * Built with the default locale when the class loads; initialize rebinds both month formatters
     * to the locale of the context's configuration.
     */
    private static DateTimeFormatter FORMAT_MONTH_DAY = DateTimeFormat.forPattern("MMM d").withLocale(Locale.getDefault());
    private static DateTimeFormatter FORMAT_MONTH_DAY_YEAR = DateTimeFormat.mediumDate().withLocale(Locale.getDefault());
    private static final String PURPOSE_SCHEDULE = "Schedule";
    private static final String PURPOSE_SCHEDULE_TRACK = "Schedule Track";

    /**
     * Source value that marks a schedule item as preset; isPresetSchedule and
     * filterOnlyPresetConflicts compare against it.
     */
    private static final int PRESET_SCHEDULE = 3;


    /**
     * Deletes every row of the table in a new app session, with no guide or user filter.
     */
    public static void clearEventConnectionDb(Context context) {
        new GuidebookDatabase(context).newAppSession().getEventConnectionDao().deleteAll();
    }

    public static void clearMyScheduleItemSyncDb(Context context) {
        new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao().deleteAll();
    }

    /**
     * Clears all three meeting-related tables one after another; each deleteAll is a separate call
     * and none of them runs in a shared transaction here.
     */
    public static void clearMeetingSyncDatabases(Context context) {
        DaoSession session = new GuidebookDatabase(context).newAppSession();
        session.getAdHocScheduleItemDao().deleteAll();
        session.getMeetingOrganizerDao().deleteAll();
        session.getMeetingInvitationDao().deleteAll();
    }

    /**
     * Pair this with hasStartDate, because a missing extra hands a null string to LocalDate.parse.
     */
    public static LocalDate getStartDate(Activity activity) {
        return LocalDate.parse(activity.getIntent().getStringExtra(START_DATE));
    }

    public static boolean hasStartDate(Activity activity) {
        return activity.getIntent().hasExtra(START_DATE);
    }

    public static void clearStartDate(Activity activity) {
        activity.getIntent().removeExtra(START_DATE);
    }

    /**
     * Returns null for an empty or null hex value and for one that Color.parseColor rejects, so
     * callers must handle a null color.
     */
    public static Integer getColor(GuideTrack guideTrack) {
        String hexValue = guideTrack.getHexValue();
        if (TextUtils.isEmpty(hexValue)) {
            return null;
        } else {
            try {
                return Color.parseColor(hexValue);
            } catch (IllegalArgumentException exception) {
                return null;
            }
        }
    }

    /**
     * Tracks whose color is missing or unparseable are dropped, so the list can be shorter than
     * the event's tracks.
     */
    public static List<Integer> getTrackColors(GuideEvent event, GuideTrackDao guideTrackDao) {
        List<GuideTrack> tracks = getTracks(event, guideTrackDao);
        return getTrackColors(tracks);
    }

    /**
     * The hex check runs in SQL, so rows with a null or empty hex are excluded, but a non-empty
     * value that is not a valid color still comes back. Unlike getTracks, errors from the query
     * are not caught.
     */
    public static List<GuideTrack> getColoredTracks(GuideEvent event,
                                                    GuideTrackDao guideTrackDao) {
        List<Long> trackIds = getTrackArray(event.getTracks());

        return guideTrackDao.queryBuilder().where(
                guideTrackDao.queryBuilder().and(
                        GuideTrackDao.Properties.Id.in(trackIds),
                        GuideTrackDao.Properties.HexValue.isNotNull(),
                        GuideTrackDao.Properties.HexValue.notEq("")
                )
        ).list();
    }

    /**
     * An OutOfMemoryError or SQLiteException during the query yields an empty list, the same
     * result as an event with no tracks.
     */
    public static List<GuideTrack> getTracks(GuideEvent event, GuideTrackDao guideTrackDao) {
        List<Long> trackIds = getTrackArray(event.getTracks());

        try {
            return guideTrackDao.queryBuilder().where(GuideTrackDao.Properties.Id.in(trackIds)).list();
        } catch (OutOfMemoryError e) {
            return new ArrayList<>();
        } catch (SQLiteException e) {
            return new ArrayList<>();
        }
    }

    /**
     * Keeps track order and skips tracks without a usable color.
     */
    public static List<Integer> getTrackColors(List<GuideTrack> tracks) {
        ArrayList<Integer> result = new ArrayList<>();

        for (GuideTrack guideTrack : tracks) {
            addTrackColors(guideTrack, result);
        }

        return result;
    }

    private static void addTrackColors(GuideTrack guideTrack, List<Integer> result) {
        Integer color = getColor(guideTrack);
        if (color != null) {
            result.add(color);
        }
    }

    /**
     * The replace only capitalises the lowercase word "noon" when the formatter produced it; other
     * output is unchanged.
     */
    public static String getDateTimeString(Context context, LocalDateTime dateTime) {
        // 1 is DateUtils.FORMAT_SHOW_TIME
        return DateUtil.formatDateTime(context, dateTime.toDate(), 1).replace("noon", "Noon");
    }

    /**
     * The date is prefixed only when dateTime falls on a different calendar day than startDate,
     * and a bullet (U+2022) joins it to the time. An event on the start day yields just the time;
     * one a day later yields "date • time".
     */
    public static String getDateTimeString(Context context, LocalDateTime dateTime, LocalDate startDate) {
        String dateTimeString = "";

        if (needsDateString(dateTime, startDate)) {
            dateTimeString = getDateString(context, dateTime, startDate);
        }

        // Guards the separator so that a same-day result does not start with a dangling bullet.
        if (dateTimeString.length() != 0) {
            dateTimeString += " \u2022 ";
        }

        dateTimeString += DateUtil.formatDateTime(context, dateTime.toDate(), 1);
        return dateTimeString.replace("noon", "Noon");
    }

    /**
     * Depends on FORMAT_TIME, so initialize must have run first; the date and time are joined with
     * a comma instead of a bullet.
     */
    @Deprecated
    public static String getDateTimeString(LocalDateTime dateTime, LocalDate startDate) {
        StringBuilder dateTimeString;

        if (needsDateString(dateTime, startDate)) {
            dateTimeString = getDateString(dateTime, startDate);
        } else {
            dateTimeString = new StringBuilder();
        }

        if (dateTimeString.length() != 0) {
            dateTimeString.append(", ");
        }

        return dateTimeString.append(FORMAT_TIME.format(dateTime.toDate())).toString();
    }

    /**
     * Compares only the calendar date part, so 23:59 on the start day still needs no date.
     */
    private static boolean needsDateString(LocalDateTime dateTime, LocalDate startDate) {
        return !dateTime.toLocalDate().isEqual(startDate);
    }

    public static String getDateString(Context context, LocalDateTime dateTime, LocalDate startDate) {
        return getDateString(context, dateTime.toLocalDate(), startDate);
    }

    /**
     * The two flag values differ only in the year flag, which is added when the date's year
     * differs from startDate's year.
     */
    public static String getDateString(Context context, LocalDate localDate, LocalDate startDate) {
        // DateUtils flags: date with abbreviated weekday and month, the first one also with the year
        if (localDate.getYear() != startDate.getYear()) {
            return DateUtil.formatDateTime(context, localDate.toDate(), 98326);
        }
        return DateUtil.formatDateTime(context, localDate.toDate(), 98322);
    }

    /**
     * Chooses the medium date format, with the year, when the years differ, and "MMM d" otherwise.
     * It returns a StringBuilder so that the deprecated getDateTimeString can append to it.
     */
    @Deprecated
    public static StringBuilder getDateString(LocalDateTime dateTime, LocalDate startDate) {
        if (dateTime.getYear() != startDate.getYear()) {
            return new StringBuilder(FORMAT_MONTH_DAY_YEAR.print(dateTime));
        }
        return new StringBuilder(FORMAT_MONTH_DAY.print(dateTime));
    }

    /**
     * The offset is subtracted as hours. With 2, an event starting at 01:00 on the 5th shifts to
     * 23:00 on the 4th, so the 4th counts as its first day.
     */
    public static boolean isFirstDay(LocalDate date, int reminderMinutesBefore, GuideEvent event) {
        return date.isEqual(event.getUserZonedStartTime().minusHours(reminderMinutesBefore).toLocalDate());
    }

    /**
     * The ad hoc start Date is read into local fields through fromDateFields and then shifted back
     * by the same number of hours as the GuideEvent overload.
     */
    public static boolean isFirstDay(LocalDate currentDate, int reminderMinutesBefore, AdHocScheduleItem event) {
        return currentDate.isEqual(LocalDateTime.fromDateFields(event.getStartTime()).minusHours(reminderMinutesBefore).toLocalDate());
    }

    /**
     * Throws if the user-zoned end time is missing, and otherwise compares against it.
     */
    public static boolean isEndDay(LocalDate date, int reminderMinutesBefore, GuideEvent event) {
        if (event.getUserZonedEndTime() == null) {
            throw new RuntimeException("isEndDay is undefined for standard events.");
        }
        // The user-zoned end time is shifted back by reminderMinutesBefore hours before its date
        // is compared, the same shift that isFirstDay applies.
        return date.isEqual(event.getUserZonedEndTime().minusHours(reminderMinutesBefore).toLocalDate());
    }


    /**
     * An item without an end time throws; otherwise the end Date's local fields, shifted back by
     * the offset in hours, must fall on the given date.
     */
    public static boolean isEndDay(LocalDate date, int reminderMinutesBefore, AdHocScheduleItem event) {
        if (event.getEndTime() == null) {
            throw new RuntimeException("isEndDay is undefined for standard events.");
        }
        return date.isEqual(LocalDateTime.fromDateFields(event.getEndTime()).minusHours(reminderMinutesBefore).toLocalDate());
    }

    /**
     * Returns false when either user-zoned time is missing; otherwise the event is multi-day when
     * DateUtil.getDaysBetween reports at least one day.
     */
    public static boolean isMultiDayEvent(int reminderMinutesBefore, GuideEvent event) {
        LocalDateTime start = event.getUserZonedLocalStartTime();
        LocalDateTime end = event.getUserZonedLocalEndTime();

        return start != null && end != null && DateUtil.getDaysBetween(start, end, reminderMinutesBefore) >= 1;
    }

    /**
     * A null start or end time on the item is kept as null, so such an item returns false.
     */
    public static boolean isMultiDayEvent(int reminderMinutesBefore, AdHocScheduleItem event) {
        // fromDateFields reads the Date's fields in the default time zone, so the day count
        // follows device-local dates.
        LocalDateTime start = event.getStartTime() == null ? null : LocalDateTime.fromDateFields(event.getStartTime());
        LocalDateTime end = event.getEndTime() == null ? null : LocalDateTime.fromDateFields(event.getEndTime());

        return start != null && end != null && DateUtil.getDaysBetween(start, end, reminderMinutesBefore) >= 1;
    }

    /**
     * Delegates with the event's user-zoned local start and end times.
     */
    public static boolean isStandardEvent(GuideEvent event, int reminderMinutesBefore) {
        return isStandardEvent(event.getUserZonedLocalStartTime(), event.getUserZonedLocalEndTime(), reminderMinutesBefore);
    }

    /**
     * A null end counts as standard, meaning single-day. Otherwise both ends are shifted back by
     * the offset in hours and must land on the same date. Example: 23:30 to 00:30 the next day
     * with offset 1 becomes 22:30 and 23:30 on one day, so the event is standard.
     */
    public static boolean isStandardEvent(LocalDateTime start, LocalDateTime end, int reminderMinutesBefore) {
        if (end == null) {
            return true;
        }
        return start.minusHours(reminderMinutesBefore).toLocalDate().isEqual(end.minusHours(reminderMinutesBefore).toLocalDate());
    }

    /**
     * Keeps input order and loads one schedule item per conflict through isPresetSchedule.
     */
    public static List<GuideEvent> filterOnlyPresetConflicts(List<GuideEvent> conflicts, MyScheduleItemDao myScheduleItemDao) {
        List<GuideEvent> result = new ArrayList<>();
        for (GuideEvent conflict : conflicts) {
            if (isPresetSchedule(conflict.getId(), myScheduleItemDao)) {
                result.add(conflict);
            }
        }
        return result;
    }

    /**
     * Null or empty input gives false. Otherwise getCurrentPosition's exceptions are turned into
     * false, so the result is true only while now lies on or between the listed days.
     */
    public static boolean isEventHappening(Collection<LocalDate> localDates, DateTimeZone timeZone) {
        if (localDates == null || localDates.isEmpty()) {
            return false;
        }
        try {
            getCurrentPosition(localDates, timeZone, DateTime.now());
            return true;
        } catch (Now.BeforeEventException e) {
            return false;
        } catch (Now.AfterEventException e) {
            return false;
        }
    }

    /**
     * Unlike isEventHappening, this throws for an empty collection and lets Before and After
     * exceptions reach the caller.
     */
    public static int getNowPosition(Collection<LocalDate> localDates, DateTimeZone timeZone) {
        if (localDates.isEmpty()) {
            throw new Now.BeforeEventException();
        }
        return getCurrentPosition(localDates, timeZone, DateTime.now());
    }

    /**
     * Walks the dates in iteration order, so they must be ascending. BeforeEventException is
     * thrown only when now precedes the first date. Otherwise the index of the first date whose
     * day has not ended is returned. Example: for [Mar 4, Mar 5, Mar 7] at Mar 6 10:00, the first
     * two days have ended and Mar 7's end is Mar 8 00:00, so the result is 2 and the gap day maps
     * to the next listed date.
     */
    private static int getCurrentPosition(Collection<LocalDate> localDates, DateTimeZone timeZone, DateTime now) {
        int position = 0;
        for (LocalDate localDate : localDates) {
            if (position == 0 && isBeforeStartOfDay(now, localDate, timeZone)) {
                throw new Now.BeforeEventException();
            }

            if (isBeforeEndOfDay(now, localDate, timeZone)) {
                return position;
            }

            position++;
        }
        throw new Now.AfterEventException();
    }

    /**
     * The end of a day is taken as the start of the next day in the given zone, so days of any
     * length, such as daylight-saving days, are measured by Joda's start-of-day.
     */
    private static boolean isBeforeEndOfDay(DateTime now, LocalDate localDate, DateTimeZone timeZone) {
        return now.isBefore(localDate.plusDays(1).toDateTimeAtStartOfDay(timeZone));
    }

    private static boolean isBeforeStartOfDay(DateTime now, LocalDate localDate, DateTimeZone timeZone) {
        return now.isBefore(localDate.toDateTimeAtStartOfDay(timeZone));
    }


    /**
     * Orders events by rank alone; sortGuideEventList and both conflict queries sort with it.
     */
    public static Comparator<GuideEvent> guideEventComparator = new Comparator<GuideEvent>() {
        @Override
        public int compare(GuideEvent event1, GuideEvent event2) {
            return event1.getRank().compareTo(event2.getRank());
        }
    };

    public static void sortGuideEventList(List<GuideEvent> events) {
        Collections.sort(events, guideEventComparator);
    }

    /**
     * The guide id and Hidden = false are ANDed, so hidden items are excluded. The item id is
     * returned as the event id, the same key that setAlarm uses to load items by event id.
     */
    public static Set<Long> getMyScheduleItemEventIds(MyScheduleItemDao myScheduleItemDao, int guideId) {
        WhereCondition guideIdCondition = MyScheduleItemDao.Properties.GuideId.eq(guideId);
        WhereCondition hiddenCondition = MyScheduleItemDao.Properties.Hidden.eq(false);
        QueryBuilder<MyScheduleItem> query = myScheduleItemDao.queryBuilder();

        List<MyScheduleItem> items = myScheduleItemDao.queryBuilder().where(query.and(
                guideIdCondition, hiddenCondition
        )).list();

        Set<Long> eventIds = new HashSet<>();

        for (MyScheduleItem item : items) {
            eventIds.add(item.getId());
        }

        return eventIds;
    }

    /**
     * Passes EventAlertAlarm.class as the alarm class to ScheduleReminderUtil; the deprecated
     * wrappers below forward the same way to ScheduleReminderUtil or ScheduleSyncUtil.
     */
    @Deprecated
    public static void cancelEventAlertAlarm(Context context, long eventId, String item, String productIdentifier) {
        ScheduleReminderUtil.cancelEventAlertAlarm(context, EventAlertAlarm.class, eventId, item, productIdentifier);
    }

    @Deprecated
    public static void cancelAllAlarms(Context context) {
        ScheduleReminderUtil.cancelAllAlarms(context, EventAlertAlarm.class);
    }

    @Deprecated
    public static long getNextVersion(Context context) {
        return ScheduleSyncUtil.getNextVersion(context);
    }

    @Deprecated
    public static long getAdHocScheduleItemNextVersion(Context context) {
        return ScheduleSyncUtil.getAdHocScheduleItemNextVersion(context);
    }

    @Deprecated
    public static void syncDown(Context context, BaseSessionState baseSessionState) {
        ScheduleSyncUtil.syncDown(context, baseSessionState, EventAlertAlarm.class);
    }


    @Deprecated
    public static void syncUpDown(Context context, BaseSessionState baseSessionState) {
        ScheduleSyncUtil.syncUpDown(context, baseSessionState, EventAlertAlarm.class);
    }

    @Deprecated
    public static void syncUp(Context context, BaseSessionState baseSessionState) {
        ScheduleSyncUtil.syncUp(context, baseSessionState, EventAlertAlarm.class);
    }

    /**
     * Builds a new wrapper on each call, so every check reads current storage. An item that exists
     * but is hidden does not count as added.
     */
    public static boolean isAddedToMySchedule(Context context, long eventId) {
        final MyScheduleItemWrapper myScheduleItemWrapper = new MyScheduleItemWrapper(context, BaseSessionState.getInstance(), EventAlertAlarm.class, eventId);

        return myScheduleItemWrapper.exists() && !myScheduleItemWrapper.getHidden();
    }

    /**
     * These status checks compare against -1 here, 1 in isRegistered, 2 in isOnWaitlist, -2 in
     * isUnregistering and 3 in isUnregistered. A missing item gives false for all of them, and
     * none of them looks at the hidden flag.
     */
    public static boolean isRegistering(Context context, long eventId) {
        final MyScheduleItemWrapper myScheduleItemWrapper = new MyScheduleItemWrapper(context, BaseSessionState.getInstance(), EventAlertAlarm.class, eventId);

        return myScheduleItemWrapper.exists() && myScheduleItemWrapper.getMyScheduleItem().getStatus() == -1;
    }

    public static boolean isRegistered(Context context, long eventId) {
        final MyScheduleItemWrapper myScheduleItemWrapper = new MyScheduleItemWrapper(context, BaseSessionState.getInstance(), EventAlertAlarm.class, eventId);

        return myScheduleItemWrapper.exists() && myScheduleItemWrapper.getMyScheduleItem().getStatus() == 1;
    }

    public static boolean isOnWaitlist(Context context, long eventId) {
        final MyScheduleItemWrapper myScheduleItemWrapper = new MyScheduleItemWrapper(context, BaseSessionState.getInstance(), EventAlertAlarm.class, eventId);

        return myScheduleItemWrapper.exists() && myScheduleItemWrapper.getMyScheduleItem().getStatus() == 2;
    }

    public static boolean isUnregistering(Context context, long eventId) {
        final MyScheduleItemWrapper myScheduleItemWrapper = new MyScheduleItemWrapper(context, BaseSessionState.getInstance(), EventAlertAlarm.class, eventId);

        return myScheduleItemWrapper.exists() && myScheduleItemWrapper.getMyScheduleItem().getStatus() == -2;
    }

    public static boolean isUnregistered(Context context, long eventId) {
        final MyScheduleItemWrapper myScheduleItemWrapper = new MyScheduleItemWrapper(context, BaseSessionState.getInstance(), EventAlertAlarm.class, eventId);

        return myScheduleItemWrapper.exists() && myScheduleItemWrapper.getMyScheduleItem().getStatus() == 3;
    }

    /**
     * Forces the title to be shown, then sets the resolved title, which is never empty.
     */
    public static void setTitle(GuideActivity activity) {
        ActionBar actionBar = activity.getSupportActionBar();
        String title = getTitle(activity);

        actionBar.setDisplayShowTitleEnabled(true);
        actionBar.setTitle(title);
    }

    /**
     * An explicit "title" extra skips the menu lookup even when it is empty, in which case the
     * string resource is used directly. Without the extra, the menu title is tried first and the
     * resource is the fallback.
     */
    private static String getTitle(GuideActivity activity) {
        String title = null;
        Bundle extras = activity.getIntent().getExtras();

        if (extras != null && extras.containsKey("title")) {
            title = extras.getString("title");
        } else {
            title = getTitleFromMenuItem(activity);
        }

        if (TextUtils.isEmpty(title)) {
            title = activity.getString(R.string.GUIDE_OPTIONS_SCHEDULE_TITLE);
        }

        return title;
    }

    /**
     * Loads every menu item of the current guide once and reuses the list for both passes.
     */
    private static String getTitleFromMenuItem(GuideActivity activity) {
        List<GuideMenuItem> items = activity.getGuide().getDatabase(activity).getSession().getGuideMenuItemDao().loadAll();

        String scheduleTitle = null;
        Bundle extras = activity.getIntent().getExtras();

        // The match is a substring test on the URL, so a search for track=1 also matches a URL
        // holding track=12. The loop does not break, so the last matching item wins.
        if (extras != null && extras.containsKey("track") && !TextUtils.isEmpty(extras.getString("track"))) {
            String search = "track=" + extras.getString("track");

            for (GuideMenuItem item : items) {
                if (PURPOSE_SCHEDULE_TRACK.equals(item.getPurpose()) && item.getUrl().contains(search)) {
                    scheduleTitle = item.getName();
                }
            }
        }

        // Falls back to the last generic Schedule item; this can stay null, which getTitle
        // replaces with the resource string.
        if (scheduleTitle == null) {
            for (GuideMenuItem item : items) {
                if (PURPOSE_SCHEDULE.equals(item.getPurpose())) {
                   scheduleTitle = item.getName();
                }
            }
        }

        return scheduleTitle;
    }

    /**
     * A schedule is available when at least one Schedule or Schedule Track menu item exists for
     * the guide.
     */
    public static boolean isScheduleAvailable(Context context, Guide guide) {
        return GuideUtil.getMenuItemsWithPurpose(context, guide, PURPOSE_SCHEDULE).size() > 0
                || GuideUtil.getMenuItemsWithPurpose(context, guide, PURPOSE_SCHEDULE_TRACK).size() > 0;
    }

    public static boolean isScheduleTrack(GuideMenuItem item) {
        return PURPOSE_SCHEDULE_TRACK.equals(item.getPurpose());
    }

    /**
     * Runs only once per bundle: the first call copies track, tracks and filterMode under
     * original_ keys and sets the flag. Later calls keep those first values even after the live
     * keys change, for example through setIsAttending.
     */
    public static void saveOriginalArguments(Bundle args) {
        boolean saved = args.getBoolean("original_saved", false);

        if (!saved) {
            args.putString("original_track", args.getString("track"));
            args.putString("original_tracks", args.getString("tracks"));
            args.putString("original_filterMode", args.getString("filterMode"));

            args.putBoolean("original_saved", true);
        }
    }

    /**
     * Returns the track ids stored in the arguments by saveOriginalArguments.
     */
    public static List<Long> getOriginalTrackArray(Bundle args) {
        if (args == null) {
            return Collections.emptyList();
        }

        String track = args.getString("original_track");
        String tracks = args.getString("original_tracks");

        // The single track comes first, then the list, and duplicates are kept. A null bundle
        // returns an immutable empty list; otherwise the list is a mutable ArrayList.
        List<Long> trackArray = getTrackArray(track);
        trackArray.addAll(getTrackArray(tracks));

        return trackArray;
    }

    /**
     * Reads the live "track" and "tracks" keys instead of the saved originals; the null-bundle
     * result is immutable, so callers must not add to it.
     */
    public static List<Long> getTrackArray(Bundle bundle) {
        if (bundle == null) {
            return Collections.emptyList();
        }

        String track = bundle.getString("track");
        String tracks = bundle.getString("tracks");

        List<Long> trackArray = getTrackArray(track);
        trackArray.addAll(getTrackArray(tracks));

        return trackArray;
    }

    /**
     * Unboxes the parsed ids into a primitive array, in the shape matchesTracks expects.
     */
    public static long[] getTracks(Bundle bundle) {
        List<Long> trackArray = getTrackArray(bundle);
        long[] result = new long[trackArray.size()];

        for (int i = 0; i < result.length; i ++) {
            result[i] = trackArray.get(i);
        }

        return result;
    }

    /**
     * A null string gives an empty mutable list. The delimiter is a comma when the string contains
     * one and a pipe otherwise. Example: "3,7|9" splits on commas into "3" and "7|9"; the second
     * token fails to parse and is skipped, so the result is [3]. "|4|" gives [4], because empty
     * tokens are ignored.
     */
    private static List<Long> getTrackArray(String param) {
        if (param == null) {
            return new ArrayList<>();
        }

        String delimiter = getDelimiter(param, ",", "\\|");
        String[] split = param.split(delimiter);

        List<Long> result = new ArrayList<>();

        for (String id : split) {
            try {
                if (!TextUtils.isEmpty(id)) {
                    result.add(Long.parseLong(id));
                }
            } catch (NumberFormatException ex) {
                // ids that can't be parsed are skipped
            }
        }

        return result;
    }

    /**
     * Always splits on a pipe, without the comma detection of getTrackArray. Unparseable ids are
     * logged with the guide and event ids to the crash logger and skipped, so parsing continues.
     */
    private static long[] getTracks(GuideEvent event) {
        List<Long> list = new ArrayList<>();
        String[] split = event.getTracks().split("\\|");

        for (String val : split) {
            if (!TextUtils.isEmpty(val)) {
                try {
                    list.add(Long.parseLong(val));
                } catch (NumberFormatException e) {
                    CrashlyticsUtil.setKeyGuideId(event.getGuideId());
                    CrashlyticsUtil.setKeyEventId(event.getId());
                    CrashLogger.logException(e);
                    e.printStackTrace();
                }
            }
        }

        long[] trackArray = new long[list.size()];

        for (int i = 0; i < list.size(); i ++) {
            trackArray[i] = list.get(i);
        }

        return trackArray;
    }

    /**
     * The delimiters are regex fragments, so the pipe arrives escaped; matches tests the whole
     * string, hence the surrounding ".*". The first delimiter found wins, and the pipe is the
     * default when none is found.
     */
    private static String getDelimiter(String param, String ... delimiters) {
        for (String delimiter : delimiters) {
            if (param.matches(String.format(".*%s.*", delimiter))) {
                return delimiter;
            }
        }
        return "\\|";
    }

    /**
     * Checks run in a fixed order: no guide, then an explicit flag where only "true" enables, then
     * no tracks, then the attending filter mode. Finally the filter is enabled unless the original
     * arguments name exactly one track. Example: original_track "5" with no original_tracks gives
     * a size of 1, so the filter is disabled. If saveOriginalArguments never ran, the list is
     * empty and the filter is enabled.
     */
    public static boolean enableScheduleFilter(Context context, Bundle args, Guide guide) {
        if (guide == null) {
            return false;
        }

        if (args.containsKey("enableScheduleFilter")) {
            return "true".equals(args.getString("enableScheduleFilter"));
        }

        long numTracks = guide.getDatabase(context).getSession().getGuideTrackDao().count();

        if (numTracks <= 0) {
            return false;
        }

        String mode = args.getString("filterMode");

        if ("has_alert".equals(mode)) {
            return false;
        }

        List<Long> trackArray = getOriginalTrackArray(args);

        return (trackArray.size() != 1);
    }

    /**
     * An explicit flag enables the toggle for any value except "false", including a null value.
     * Otherwise the answer comes from the global menu persistence for GlobalsUtil.GUIDE_ID, and is
     * false when none is registered.
     */
    public static boolean enableMyScheduleToggle(Bundle args) {
        if (args != null && args.containsKey("enableMyScheduleToggle")) {
            String val = args.getString("enableMyScheduleToggle");
            return !"false".equals(val);
        }

        MenuItemsPersistence persistence = null;

        if (Persistence.MENU_ITEMS_PERSISTENCE != null && GlobalsUtil.GUIDE_ID > 0) {
            persistence = Persistence.MENU_ITEMS_PERSISTENCE.get(GlobalsUtil.GUIDE_ID);
        }

        if (persistence != null) {
            List<GuideMenuItem> menuItems = persistence.getAllItems();
            GuideMenuItem currentItem = persistence.getCurrentItem();

            return shouldEnableScheduleToggle(currentItem, menuItems);
        } else {
            return false;
        }
    }

    /**
     * True when the current item is a Schedule or Schedule Track screen and some menu item has the
     * purpose "My Schedule", or when the current item has PURPOSE_MY_SCHEDULE and some item is a
     * Schedule. The current item's purpose is re-checked on each loop pass, but only the scanned
     * item changes.
     */
    public static boolean shouldEnableScheduleToggle(GuideMenuItem currentMenuItem, List<GuideMenuItem> menuItems) {
        if (currentMenuItem == null || menuItems == null || menuItems.isEmpty()) {
            return false;
        }
        for (GuideMenuItem menuItem : menuItems) {
            if ((PURPOSE_SCHEDULE.equals(currentMenuItem.getPurpose()) || PURPOSE_SCHEDULE_TRACK.equals(currentMenuItem.getPurpose()))
                    && "My Schedule".equals(menuItem.getPurpose())) {
                return true;
            } else if (MenuItemsPersistence.PURPOSE_MY_SCHEDULE.equals(currentMenuItem.getPurpose())
                    && PURPOSE_SCHEDULE.equals(menuItem.getPurpose())) {
                return true;
            }

        }
        return false;
    }

    /**
     * Each end shows its date only when it falls on a different day than the other end; for a
     * same-day range the result is "start time - end time". FORMAT_TIME must be set by initialize.
     */
    @Deprecated
    public static String getRangeString(LocalDateTime startDate, LocalDateTime endDate) {
        String startString = getDateTimeString(startDate, endDate.toLocalDate());
        String endString = getDateTimeString(endDate, startDate.toLocalDate());

        return startString + " - " + endString;
    }

    /**
     * Not attending writes an empty string instead of removing the key; isAttending and
     * enableScheduleFilter both read this value.
     */
    public static void setIsAttending(Bundle args, boolean isAttending) {
        args.putString("filterMode", isAttending ? "has_alert" : "");
    }

    /**
     * Does nothing when the item cannot be found. Otherwise the reminder is stored through
     * insertAdHocScheduleItem, which also schedules the alarm, and then the ad hoc items are
     * synced both ways.
     */
    public static void setAdHocScheduleAlarm(Context context, int reminderMinutesBefore, long itemId, long guideId) {
        AdHocScheduleItem adHocScheduleItem = ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItem(context, guideId, itemId);
        if (adHocScheduleItem != null) {
            adHocScheduleItem.setReminderMinutesBefore(reminderMinutesBefore);
            insertAdHocScheduleItem(context, adHocScheduleItem);
            AdHocScheduleUtil.syncUpDown(context);
        }
    }

    @Deprecated
    public static void setAdHocScheduleAlarm(@NonNull Context context, AdHocScheduleItem adHocItem) {
        ScheduleReminderUtil.createAdHocScheduleAlarm(context, EventAlertAlarm.class, adHocItem);
    }

    /**
     * Updates all alarms.
     */
    @Deprecated
    public static void updateAllAlarms(Context context) {
        ScheduleReminderUtil.updateAllAlarms(context, EventAlertAlarm.class);
    }

    /**
     * Updates the alarms of the ad hoc schedule items.
     */
    @Deprecated
    public static void updateAdHocScheduleAlarms(@NonNull Context context) {
        ScheduleReminderUtil.updateAdHocScheduleAlarms(context, EventAlertAlarm.class);
    }


    @Deprecated
    public static void cancelAdHocScheduleAlarms(@NonNull Context context) {
        ScheduleReminderUtil.cancelAdHocScheduleAlarms(context, EventAlertAlarm.class);
    }

    @Deprecated
    public static void createEventAlertAlarm(Context context, int reminderMinutesBefore, GuideEvent event, String productIdentifier, int guideId, boolean on) {
        // Looks up the downloaded guide by id in GuideSet before delegating.
        ScheduleReminderUtil.createEventAlertAlarm(context, EventAlertAlarm.class, reminderMinutesBefore, event, productIdentifier, GuideSet.get().getDownloadedWithId(guideId), on);
    }

    @Deprecated
    public static void createEventAlarm(Context context, int eventId, String eventName, String productIdentifier, Date eventUtcTime, int guideId, Integer minutesBefore, boolean enabled) {
        ScheduleReminderUtil.createEventAlarm(context, EventAlertAlarm.class, eventId, eventName, productIdentifier, eventUtcTime, guideId, minutesBefore, enabled);
    }

    @Deprecated
    public static void createEventAlertAlarm(Context context, Alert eventAlert, TimeZone timeZone, int guideId, boolean on) {
        ScheduleReminderUtil.createEventAlertAlarm(context, EventAlertAlarm.class, eventAlert, timeZone, guideId, on);
    }

    /**
     * Adds the event to the user's schedule or refreshes an existing entry, then reschedules its
     * reminder alarm, syncs and notifies subscribers. forceSyncUp makes a zero-minute reminder
     * also sync upward.
     */
    public static void setAlarm(int reminderMinutesBefore, GuideEvent event, GuideProvider provider, Context context, boolean forceSyncUp) {
        MyScheduleItemDao myScheduleItemDao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();
        // Fetched before any write, so a new item and an existing one are stamped with the same
        // received version.
        long nextVersion = getNextVersion(context);
        MyScheduleItem item = myScheduleItemDao.load(event.getId());
        long retVal;

        // A new item is built by MyScheduleItemCreator, registered, then inserted; retVal holds
        // the insert result, which the -1 check below tests.
        if (item == null) {
            Log.d("ScheduleUtil", "setAlarm: making new MSI...");
            item = new MyScheduleItemCreator(reminderMinutesBefore, event, provider, new SystemTimestampProvider(), nextVersion).toMyScheduleItem();
            new EventRegistration().registerSession(context, item, event);
            retVal = myScheduleItemDao.insertOrReplace(item);
        } else {
            Log.d("ScheduleUtil", "setAlarm: MSI already exists...");
            // Only an item whose status is not 1 (registered) is re-registered, unhidden, given
            // the provider's product identifier and stamped as edited; the received version is
            // refreshed either way.
            if (item.getStatus() != 1) {
                Log.d("ScheduleUtil", "setAlarm: status not set to REGISTERED, registering...");
                new EventRegistration().registerSession(context, item, event);
                item.setHidden(false);
                item.setProductIdentifier(provider.getProductIdentifier());
                item.setEdited(new SystemTimestampProvider().getTimestamp());
            }
            item.setReceived(nextVersion);
            // The existing-item path sets 0 so that the alarm block below always runs.
            retVal = 0L;
        }

        Log.d("ScheduleUtil", "setAlarm: retVal = " + retVal);

        // An existing prior alarm is cancelled before the new one is created, so the event keeps a
        // single reminder.
        if (retVal != -1L) {
            if (item.getPrior() != null && item.getPrior() > 0L) {
                cancelEventAlertAlarm(context, event.getId(), event.getName(), provider.getProductIdentifier());
            }
            createEventAlertAlarm(context, reminderMinutesBefore, event, provider.getProductIdentifier(), provider.getGuideId(), false);
            // The reminder is stored in milliseconds: 15 minutes is stored as 900000, and the
            // eventId overload of getAlarmText converts it back to minutes.
            item.setPrior(TimeUnit.MINUTES.toMillis(reminderMinutesBefore));
            myScheduleItemDao.updateInTx(item);
        }

        // A zero reminder only pulls changes down unless forceSyncUp is set; any other reminder,
        // or a forced call, syncs both ways.
        if (reminderMinutesBefore == 0 && !forceSyncUp) {
            syncDown(context, BaseSessionState.getInstance());
        } else {
            syncUpDown(context, BaseSessionState.getInstance());
        }

        EventBus.getDefault().post(new MyScheduleUpdateEvent());
    }

    /**
     * Does nothing when the event has no schedule item. Otherwise it unregisters, stamps a new
     * received version, persists, hides the item through the wrapper, cancels the alarm, syncs
     * both ways and posts the update event.
     */
    public static void removeSchedule(Context context, GuideEvent event, String productIdentifier) {
        MyScheduleItemDao myScheduleItemDao = new GuidebookDatabase(context).newAppSession().getMyScheduleItemDao();
        MyScheduleItem item = myScheduleItemDao.load(event.getId());

        if (item != null) {
            long nextVersion = getNextVersion(context);
            new EventRegistration().unregisterSession(context, item, event);
            item.setReceived(nextVersion);
            myScheduleItemDao.updateInTx(item);
            new MyScheduleItemWrapper(context, BaseSessionState.getInstance(), EventAlertAlarm.class, item).setHidden(true);
            cancelEventAlertAlarm(context, event.getId(), event.getName(), productIdentifier);
            syncUpDown(context, BaseSessionState.getInstance());
            EventBus.getDefault().post(new MyScheduleUpdateEvent());
        }
    }

    /**
     * Gathers conflicts for every event at the given positions. The checked set drops repeats by
     * event id, so a session clashing with several schedule entries appears once, and the merged
     * list is sorted by rank.
     */
    public static List<GuideEvent> getMyScheduleConflict(Context context, MyScheduleData data, Guide guide) {
        AbstractDao guideEventDao = guide.getDatabase(context).getSession().getGuideEventDao();
        Set<Long> checked = new HashSet<>();
        List<GuideEvent> conflicts = new ArrayList<>();
        for (Integer position : data.getPositions()) {
            final GuideEvent myScheduleEvent = (GuideEvent) guideEventDao.load(data.getEventId(position));
            myScheduleEvent.initDates(guide.getSummary().dateTimeZone);
            List<GuideEvent> guideEvents = getMyScheduleConflict(context, myScheduleEvent, guide);
            for (GuideEvent guideEvent : guideEvents) {
                if (!checked.contains(guideEvent.getId())) {
                    checked.add(guideEvent.getId());
                    conflicts.add(guideEvent);
                }
            }
        }
        sortGuideEventList(conflicts);
        return conflicts;
    }

    /**
     * Converts the persistence guide to the downloaded Guide through GuideSet by id; the id is
     * narrowed from long to int for the lookup.
     */
    public static List<GuideEvent> getMyScheduleConflict(Context context, GuideEvent event, com.sydato.persistence.guide.Guide guide) {
        return getMyScheduleConflict(context, event, GuideSet.get().getDownloadedWithId((int) (long) guide.getId()));
    }

    /**
     * Compares the event with each visible schedule item of the guide, using the item id as the
     * event id. Items whose event cannot be loaded and all-day events are skipped. Both sides get
     * initDates with the guide's time zone before their intervals are compared. If the event is
     * itself in the schedule and has a non-zero length, it overlaps itself and is returned as
     * well.
     */
    public static List<GuideEvent> getMyScheduleConflict(Context context, GuideEvent event, Guide guide) {
        GuidebookDatabase globalDb = new GuidebookDatabase(context);
        DaoSession appSession = globalDb.newAppSession();
        MyScheduleItemDao myScheduleItemDao = appSession.getMyScheduleItemDao();

        QueryBuilder<MyScheduleItem> query = myScheduleItemDao.queryBuilder();
        List<MyScheduleItem> myScheduleItems = query.where(query.and(MyScheduleItemDao.Properties.GuideId.eq(guide.getGuideId()),
                MyScheduleItemDao.Properties.Hidden.eq(false))).list();
        event.initDates(guide.getSummary().dateTimeZone);
        AbstractDao guideEventDao = guide.getDatabase(context).getSession().getGuideEventDao();
        List<GuideEvent> guideEvents = new ArrayList<>();
        for (MyScheduleItem myScheduleItem : myScheduleItems) {
            GuideEvent guideEvent = (GuideEvent) guideEventDao.load(myScheduleItem.getId());
            if (guideEvent != null && !guideEvent.getAllDay()) {
                guideEvent.initDates(guide.getSummary().dateTimeZone);
                if (hasTimeConflict(event, guideEvent)) {
                    guideEvents.add(guideEvent);
                }
            }
        }
        sortGuideEventList(guideEvents);
        return guideEvents;
    }

    /**
     * True when any conflict requires registration; it stops at the first limited conflict.
     */
    public static boolean hasLimitedMyScheduleConflicts(Context context, GuideEvent event, Guide guide) {
        for (GuideEvent conflict : getMyScheduleConflict(context, event, guide)) {
            if (isLimitedEvent(conflict)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Intervals are half-open, so sessions that only touch do not clash. Example: primary
     * 10:00–11:00 against secondary 11:00–12:00 fails every branch (11 < 11, 12 <= 11, 11 <= 10
     * and 12 <= 11 are all false), so there is no conflict. A secondary without an end string
     * counts only when its start lies inside the primary.
     */
    public static boolean hasTimeConflict(GuideEvent primary, GuideEvent secondary) {
        long primaryMillisStart = primary.getInterval().getStartMillis();
        long primaryMillisEnd = primary.getInterval().getEndMillis();
        long secondaryMillisStart = secondary.getInterval().getStartMillis();
        long secondaryMillisEnd = secondary.getInterval().getEndMillis();

        // if secondary event's start millisecond is between primary's start/end millis
        if (primaryMillisStart <= secondaryMillisStart && secondaryMillisStart < primaryMillisEnd) {
            return true;
            // or if the secondary event doesn't have an end time
        } else if (TextUtils.isEmpty(secondary.getGuideZonedEndTimeString())) {
            return false;
            // or if the secondary event's end millisecond is between the primary's start/end millis
        } else if (primaryMillisStart < secondaryMillisEnd && secondaryMillisEnd <= primaryMillisEnd) {
            return true;
            // or if the primary's start millisecond is between the secondary event's start/end millis
        } else if (secondaryMillisStart <= primaryMillisStart && primaryMillisStart < secondaryMillisEnd) {
            return true;
            // or if both events end at the same millisecond
        } else if (secondaryMillisEnd <= primaryMillisEnd && primaryMillisEnd <= secondaryMillisEnd) {
            return true;
        }
        return false;
    }

    /**
     * True when a current item exists and any menu item has PURPOSE_MY_SCHEDULE; the current item
     * itself is not compared.
     */
    @Deprecated
    public static boolean isMyScheduleEnabled() {
        MenuItemsPersistence persistence = null;

        if (GlobalsUtil.GUIDE_ID > 0) {
            persistence = Persistence.MENU_ITEMS_PERSISTENCE.get(GlobalsUtil.GUIDE_ID);
        }

        if (persistence != null) {
            List<GuideMenuItem> menuItems = persistence.getAllItems();
            GuideMenuItem item = persistence.getCurrentItem();
            if (item != null && menuItems != null && !menuItems.isEmpty()) {
                for (GuideMenuItem menuItem : menuItems) {
                    if (MenuItemsPersistence.PURPOSE_MY_SCHEDULE.equals(menuItem.getPurpose())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    @Deprecated
    public static boolean isReminderInFuture(GuideEvent event, DateTimeZone timeZone, long minutesBefore) {
        return ScheduleReminderUtil.isReminderInFuture(event, timeZone, minutesBefore);
    }

    /**
     * insertOrReplace replaces any row with the same key, and the alarm is then set from the saved
     * item.
     */
    public static void insertAdHocScheduleItem(Context context, AdHocScheduleItem item) {
        GuidebookDatabase globalDb = new GuidebookDatabase(context);
        DaoSession appSession = globalDb.newAppSession();
        appSession.getAdHocScheduleItemDao().insertOrReplace(item);
        setAdHocScheduleAlarm(context, item);
    }

    /**
     * update expects the row to exist already; cancel chooses between cancelling the item's alarm
     * and setting it again.
     */
    public static void updateAdHocScheduleItem(Context context, AdHocScheduleItem item, boolean cancel) {
        GuidebookDatabase globalDb = new GuidebookDatabase(context);
        DaoSession appSession = globalDb.newAppSession();
        appSession.getAdHocScheduleItemDao().update(item);

        if (!cancel) {
            setAdHocScheduleAlarm(context, item);
        } else {
            cancelEventAlertAlarm(context, item.getId(), item.getTitle(), item.getProductIdentifier());
        }
    }

    /**
     * Soft delete: the item is hidden and stamped with the edit time and a new received version,
     * persisted with its alarm cancelled, synced, tracked as a metric, and announced through a
     * sticky event carrying its id.
     */
    public static void deleteEvent(Context context, @NonNull AdHocScheduleItem item) {
        item.setHidden(true);
        item.setEdited(new Date().getTime());
        item.setReceived(getAdHocScheduleItemNextVersion(context));
        updateAdHocScheduleItem(context, item, true);
        AdHocScheduleUtil.syncUpDown(context);
        new AdHocEventMetrics().trackAdHocEvent(GlobalsUtil.GUIDE_ID, "AdHocEventDeleted", null);
        new AdHocSessionDeletedEvent(item.getId()).postSticky();
    }

    /**
     * Assigns the current user's id to every ad hoc item that has none; GlobalsUtil.CURRENT_USER
     * must be set or the loop fails on the first item. Updates go through a second app session.
     */
    public static void updateAdHocScheduleItems(@NonNull Context context) {
        GuidebookDatabase globalDb = new GuidebookDatabase(context);
        DaoSession appSession = globalDb.newAppSession();
        List<AdHocScheduleItem> items = appSession.getAdHocScheduleItemDao().queryBuilder().where(AdHocScheduleItemDao.Properties.UserId.isNull()).list();
        GuidebookDatabase globalDb2 = new GuidebookDatabase(context);
        DaoSession appSession2 = globalDb2.newAppSession();
        AdHocScheduleItemDao itemDao = appSession2.getAdHocScheduleItemDao();
        for (AdHocScheduleItem adhoc : items) {
            adhoc.setUserId(GlobalsUtil.CURRENT_USER.getId());
            itemDao.update(adhoc);
        }
    }

    /**
     * True when an ad hoc item exists for the guide and id, whether or not it is hidden.
     */
    public static boolean isAdHoc(Context context, long eventId, long guideId) {
        AdHocScheduleItem item = ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItem(context, guideId, eventId);
        return item != null;
    }

    /**
     * Returns null when no DAO is available; otherwise the visible items for GlobalsUtil.GUIDE_ID.
     */
    public static List<MyScheduleItem> loadMyScheduleItems(Context context) {
        GuidebookDatabase db = new GuidebookDatabase(context);
        DaoSession session = db.newAppSession();
        MyScheduleItemDao dao = session.getMyScheduleItemDao();
        QueryBuilder<MyScheduleItem> query = dao == null ? null : dao.queryBuilder();
        return query == null ? null : query.where(
                query.and(
                        MyScheduleItemDao.Properties.GuideId.eq(GlobalsUtil.GUIDE_ID),
                        MyScheduleItemDao.Properties.Hidden.eq(false)
                )
        ).list();
    }

    /**
     * The three conditions are ANDed. With no current user, an empty list is returned without
     * touching the database.
     */
    public static List<MeetingInvitation> getMyPendingMeetingInvitations(Context context, int guideId) {
        if (GlobalsUtil.CURRENT_USER != null) {
            GuidebookDatabase globalDb = new GuidebookDatabase(context);
            DaoSession appSession = globalDb.newAppSession();
            MeetingInvitationDao invitationDao = appSession.getMeetingInvitationDao();
            return invitationDao.queryBuilder().where(
                    MeetingInvitationDao.Properties.GuestId.eq(GlobalsUtil.CURRENT_USER.getId()),
                    MeetingInvitationDao.Properties.GuideId.eq(guideId),
                    MeetingInvitationDao.Properties.Status.eq("Pending")
            ).list();
        }
        return new ArrayList<>();
    }

    /**
     * Guests missing from the attendee cache are skipped, so the result can be shorter than the
     * guest list; a null guest list gives an empty result.
     */
    public static List<User> getUsersFromCache(Context context, List<Guest> guests, String guideUrl) {
        List<User> users = new ArrayList<>();
        AttendeeCache cache = new AttendeeCache(context, guideUrl);
        if (guests != null) {
            for (Guest guest : guests) {
                Attendee attendee = cache.getAttendee(guest.getGuestId().intValue());
                if (attendee != null) {
                    users.add(attendee);
                }
            }
        }
        return users;
    }

    /**
     * An enabled reminder of 0 returns null, meaning no label at all, while a disabled one of 0
     * falls through and reads as "None". The long value is narrowed to int before formatting.
     */
    public static String getAlarmText(long reminderMinutesBefore, Context context, boolean isEnabled, boolean useAbbreviatedStrings) {
        if (isEnabled && (reminderMinutesBefore == 0L)) {
            return null;
        }

        String text;

        if (useAbbreviatedStrings) {
            text = getAlarmTextShortened((int) reminderMinutesBefore, context);
        } else {
            text = getAlarmText((int) reminderMinutesBefore, context);
        }

        return text;
    }

    public static String getAlarmText(int reminderMinutesBefore, Context context) {
        return getAlarmText(reminderMinutesBefore, context, R.string.TIME_STRING_BEFORE);
    }

    /**
     * Chooses one unit and rounds down: 0 gives "None", under 60 gives minutes, under 1440 gives
     * hours, under 10080 gives days, and larger values give weeks. Example: 90 gives 1 hour, 2000
     * gives 1 day and 20160 gives 2 weeks. The chosen phrase is inserted into stringResource.
     */
    public static String getAlarmText(int reminderMinutesBefore, Context context, int stringResource) {
        String timeString;

        if (reminderMinutesBefore == 0) {
            timeString = context.getString(R.string.NONE);
        } else if (reminderMinutesBefore < 60) { // Less than an hour
            timeString = context.getResources().getQuantityString(R.plurals.TIME_MINUTES, reminderMinutesBefore, reminderMinutesBefore);
        } else if (reminderMinutesBefore < ((60 * 24))) {  // Less than a day
            int hours = reminderMinutesBefore / 60;
            timeString = context.getResources().getQuantityString(R.plurals.TIME_HOURS, hours, hours);
        } else if (reminderMinutesBefore < ((60 * 24)) * 7) { // Less than a week
            int days = reminderMinutesBefore / (60 * 24);
            timeString = context.getResources().getQuantityString(R.plurals.TIME_DAYS, days, days);
        } else { // Week or more
            int weeks = reminderMinutesBefore / ((60 * 24) * 7);
            timeString = context.getResources().getQuantityString(R.plurals.TIME_WEEKS, weeks, weeks);
        }

        return context.getString(stringResource, timeString);
    }

    /**
     * Uses the same unit steps but returns the bare phrase without a wrapping resource; zero and
     * negative values read as "None", and days use the plural resource instead of an abbreviation.
     */
    public static String getAlarmTextShortened(int reminderMinutesBefore, Context context) {
        String timeString;

        if (reminderMinutesBefore <= 0) {
            timeString = context.getString(R.string.NONE);
        } else if (reminderMinutesBefore < 60) {
            timeString = context.getString(R.string.TIME_MINUTES_ABBREVIATION, reminderMinutesBefore);
        } else if (reminderMinutesBefore < (60 * 24)) {
            int hours = reminderMinutesBefore / 60;
            timeString = context.getString(R.string.TIME_HOURS_ABBREVIATION, hours);
        } else if (reminderMinutesBefore < ((60 * 24)) * 7) {
            int days = reminderMinutesBefore / (60 * 24);
            timeString = context.getResources().getQuantityString(R.plurals.TIME_DAYS, days, days);
        } else {
            int weeks = reminderMinutesBefore / ((60 * 24) * 7);
            timeString = context.getString(R.string.TIME_WEEKS_ABBREVIATION, weeks);
        }

        return timeString;
    }

    /**
     * A missing or hidden ad hoc item gives null; otherwise its stored minutes are formatted.
     */
    public static String getAlarmText(long itemId, long guideId, Context context, boolean isEnabled, boolean useAbbreviatedStrings) {
        AdHocScheduleItem item = ScheduleUtilKotlin.INSTANCE.getAdHocScheduleItem(context, guideId, itemId);
        return (item == null || item.getHidden()) ? null : getAlarmText(item.getReminderMinutesBefore().intValue(), context, isEnabled, useAbbreviatedStrings);
    }

    /**
     * Converts the stored milliseconds back to minutes, so 900000 becomes 15; a missing or hidden
     * item gives null.
     */
    public static String getAlarmText(long eventId, MyScheduleItemDao dao, Context context, boolean isEnabled, boolean useAbbreviatedStrings) {
        MyScheduleItem item = dao.load(eventId);
        return (item == null || item.getHidden()) ? null : getAlarmText(TimeUnit.MILLISECONDS.toMinutes(item.getPrior()), context, isEnabled, useAbbreviatedStrings);
    }

    /**
     * A null item counts as deleted. A hidden item counts as deleted only when no relevant
     * invitation remains, so a hidden item that still has an invitation returns false.
     */
    public static Boolean isMeetingDeleted(Context context, AdHocScheduleItem item) {
        if (item != null) {
            MeetingInvitation myInvite = ScheduleUtilKotlin.INSTANCE.getMyRelevantMeetingInvitation(context, item);
            final boolean invitationDeleted = (myInvite == null);

            if (item.getHidden() && invitationDeleted) {
                return true;
            }
        } else {
            return true;
        }

        return false;
    }

    /**
     * Returns every invitation for the item's meeting, whatever its guest or status; a null item
     * or a null meeting id gives an empty list.
     */
    public static List<MeetingInvitation> getAllRelevantInvitations(Context context, @Nullable AdHocScheduleItem item) {
        if (item == null) {
            return new ArrayList<>();
        }

        final Integer meetingId = item.getMeetingId();
        if (meetingId != null) {
            final GuidebookDatabase guidebookDatabase = new GuidebookDatabase(context);
            final DaoSession appSession = guidebookDatabase.newAppSession();
            final MeetingInvitationDao meetingInviteDao = appSession.getMeetingInvitationDao();

            return meetingInviteDao.queryBuilder()
                    .where(MeetingInvitationDao.Properties.MeetingId.eq(meetingId))
                    .list();
        }

        return new ArrayList<>();
    }

    public static boolean isPresetSchedule(long itemId, MyScheduleItemDao myScheduleItemDao) {
        MyScheduleItem item = myScheduleItemDao.load(itemId);

        // The null check prevents unboxing a missing source; only the value PRESET_SCHEDULE
        // matches.
        return item != null && item.getSource() != null && item.getSource() == PRESET_SCHEDULE;
    }

    public static boolean isAttending(Bundle args) {
        if (args == null) {
            return false;
        } else {
            // Matches only the value that setIsAttending writes for attending.
            return "has_alert".equals(args.getString("filterMode"));
        }
    }

    public static boolean isLimitedEvent(GuideEvent sessionToBeAdded) {
        // A null registration flag counts as not limited.
        return sessionToBeAdded.getRegistrationRequired() != null && sessionToBeAdded.getRegistrationRequired();
    }

    public static boolean isEventInPast(GuideEvent sessionToBeAdded) {
        // A start equal to now counts as past.
        return sessionToBeAdded.getUserZonedStartTime().compareTo(DateTime.now()) <= 0;
    }

    /**
     * Determines whether the session content of the given SessionDetailsContext is gated,
     * i.e. the session requires registration, the user is not registered for it and the guide
     * gates session content.
     *
     * @param context the view context trying to show session content
     * @param guideId the guide whose options are checked
     * @return if the session content is blocked/gated due to the user not being an attendee of the event
     */
    public static boolean shouldHideSessionContent(Context context, long guideId) {
        if (context instanceof ModuleDetailsContext && ((ModuleDetailsContext) context).module instanceof LimitedEvent) {
            ModuleDetailsContext sessionContext = (ModuleDetailsContext) context;
            boolean requiresRegistration = ((LimitedEvent) sessionContext.module).getRegistrationRequired();
            long mId = sessionContext.getId();
            // The session counts as not registered unless its status is registered and it is also
            // visible in the schedule.
            boolean notRegistered = !(isRegistered(context, mId) && isAddedToMySchedule(context, mId));
            GuideOptionPersistence guideOptionPersistence = Persistence.GUIDE_OPTION_PERSISTENCE.get(guideId);
            // A guide without stored options is treated as not gating content.
            boolean isContentGated = guideOptionPersistence != null ? guideOptionPersistence.sessionContentGated() : false;
            return requiresRegistration && notRegistered && isContentGated;
        }
        return false;
    }

    /**
     * FORMAT_TIME keeps the time format of the first context passed in, while the month formatters
     * are rebound to the current configuration locale on every call.
     */
    public static void initialize(Context context) {
        if (FORMAT_TIME == null) {
            FORMAT_TIME = android.text.format.DateFormat.getTimeFormat(context);
        }
        FORMAT_MONTH_DAY = FORMAT_MONTH_DAY.withLocale(context.getResources().getConfiguration().locale);
        FORMAT_MONTH_DAY_YEAR = FORMAT_MONTH_DAY_YEAR.withLocale(context.getResources().getConfiguration().locale);
    }

    public static List<AdHocScheduleItem> getAdHocScheduleItems(@NonNull Context context, int guideId, Date date) {
        // The range runs from local midnight of the given date to the next midnight. Items overlap
        // it when they start before the end and end after the start, so items spanning the day are
        // included and one ending exactly at midnight is not. Hidden items are not filtered here.
        LocalDateTime rangeStartLocal = LocalDateTime.fromDateFields(date).withTime(0, 0, 0, 0);
        LocalDateTime rangeEndLocal = rangeStartLocal.plusDays(1);

        GuidebookDatabase globalDb = new GuidebookDatabase(context);
        DaoSession appSession = globalDb.newAppSession();
        AdHocScheduleItemDao adhocDao = appSession.getAdHocScheduleItemDao();
        QueryBuilder<AdHocScheduleItem> adHocQuery = adhocDao.queryBuilder();
        List<AdHocScheduleItem> query;

        // A signed-in user sees unowned items and their own; without a user only unowned items
        // match. Both branches sort by start, then title, then end.
        if (GlobalsUtil.CURRENT_USER != null) {
            query = adHocQuery.where(
                    AdHocScheduleItemDao.Properties.GuideId.eq(guideId),
                    AdHocScheduleItemDao.Properties.StartTime.lt(rangeEndLocal.toDate()),
                    AdHocScheduleItemDao.Properties.EndTime.gt(rangeStartLocal.toDate()),
                    adHocQuery.or(
                            AdHocScheduleItemDao.Properties.UserId.isNull(),
                            AdHocScheduleItemDao.Properties.UserId.eq(GlobalsUtil.CURRENT_USER.getId())
                    )).orderAsc(AdHocScheduleItemDao.Properties.StartTime, AdHocScheduleItemDao.Properties.Title, AdHocScheduleItemDao.Properties.EndTime).list();
        } else {
            query = adHocQuery.where(
                    AdHocScheduleItemDao.Properties.GuideId.eq(guideId),
                    AdHocScheduleItemDao.Properties.StartTime.lt(rangeEndLocal.toDate()),
                    AdHocScheduleItemDao.Properties.EndTime.gt(rangeStartLocal.toDate()),
                    AdHocScheduleItemDao.Properties.UserId.isNull()
            ).orderAsc(AdHocScheduleItemDao.Properties.StartTime, AdHocScheduleItemDao.Properties.Title, AdHocScheduleItemDao.Properties.EndTime).list();
        }
        return query;
    }

    /**
     * Returns every visible item of the guide, whatever its owner.
     */
    public static List<AdHocScheduleItem> getAdHocScheduleItems(@NonNull Context context, int guideId) {
        GuidebookDatabase globalDb = new GuidebookDatabase(context);
        DaoSession appSession = globalDb.newAppSession();
        AdHocScheduleItemDao adhocDao = appSession.getAdHocScheduleItemDao();

        QueryBuilder<AdHocScheduleItem> adHocQuery = adhocDao.queryBuilder();
        List<AdHocScheduleItem> query = adHocQuery.where(
                AdHocScheduleItemDao.Properties.GuideId.eq(guideId),
                AdHocScheduleItemDao.Properties.Hidden.eq(false))
                .list();
        return query;
    }

    /**
     * A null event never matches, and an empty filter matches every event. Otherwise at least one
     * of the event's pipe-separated track ids must appear in the filter, as decided by
     * Util.intersects.
     */
    public static boolean matchesTracks(GuideEvent guideEvent, long[] tracks) {
        if (guideEvent == null) {
            return false;
        }

        if (tracks.length == 0) {
            return true;
        }

        return Util.intersects(getTracks(guideEvent), tracks);
    }
}
