/*
 * Builds the SQL text after WHERE, with its ORDER BY, for selecting schedule events (aliased T)
 * that belong to one guide day. A day runs from the given start hour on the date to the same hour
 * on the next date, formatted for SQLite datetime comparisons. Events with an end time are kept
 * when they overlap that window, and events without one must start inside it. Optional track ids
 * narrow the result, and the personal-schedule variant also narrows it to the ids of the guide's
 * visible schedule items; both variants sort by start time, rank, name and end time.
 */
package com.sydato.android.network;

import com.sydato.android.parsing.SqlDateTimeFormatter;
import com.sydato.persistence.MyScheduleItem;
import com.sydato.persistence.MyScheduleItemDao;

import java.util.Arrays;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.LocalTime;

import org.greenrobot.greendao.query.QueryBuilder;

public class EventsForDateQuery {
    private final LocalDate   date;
    private final String      dayStartTime;
    private final String      dayEndTime;
    private final long[]      trackIds;
    private final int            guideId;

    public EventsForDateQuery(LocalDate date, int startLocalTimeHour, int guideId, long[] trackIds, DateTimeZone dateTimeZone) {
        this.date = date;

        // With startLocalTimeHour 6, the window runs from 06:00 on the date to 06:00 on the
        // following day, so events shortly after midnight still count toward this date.
        this.dayStartTime = date
                .toLocalDateTime(new LocalTime(startLocalTimeHour, 0))
                .toString(SqlDateTimeFormatter.get());

        this.dayEndTime   = date.plusDays(1)
                .toLocalDateTime(new LocalTime(startLocalTimeHour, 0))
                .toString(SqlDateTimeFormatter.get());

        this.trackIds = trackIds;
        this.guideId = guideId;
    }

    private void appendBaseAndTrackWhere(StringBuilder sb) {

        appendBaseWhere(sb);

        // An empty track array adds no filter, so events from every track pass; with ids, only
        // events linked to those schedule tracks pass.
        if (trackIds.length > 0) {
            appendTrackString(sb);
        }
    }

    private void appendBaseWhere(StringBuilder sb) {

        sb.append("((T.endTime is not null and ");
        appendHasEndWhere(sb);
        // The two branches split on whether T.endTime is null, so each event is tested by exactly
        // one rule.
        sb.append(") or (T.endTime is null and ");
        appendNoEndWhere(sb);
        sb.append("))");
    }

    private void appendHasEndWhere(StringBuilder sb) {

        // the event ends after the day starts
        sb.append("datetime(T.endTime) > datetime('");
        sb.append(dayStartTime);
        sb.append("') and ");

        // and starts before the day ends, so multiday events overlapping this day are included
        sb.append("datetime(T.startTime) < datetime('");
        sb.append(dayEndTime);
        sb.append("')");
    }

    private void appendMyScheduleWhere(StringBuilder sb, MyScheduleItemDao myScheduleItemDao) {

        sb.append(" and T.id in ");
        sb.append(getMyScheduleItemIdSqlArray(myScheduleItemDao, guideId));
    }

    /**
     * Unlike the strict overlap test, BETWEEN is inclusive at both ends, so an event with no end
     * that starts exactly at either boundary counts for this day.
     */
    private void appendNoEndWhere(StringBuilder sb) {

        // datetime(startTime) between datetime(dayStart) and datetime(dayEnd)
        sb.append("datetime(T.startTime) between datetime('");
        sb.append(dayStartTime);
        sb.append("') and datetime('");
        sb.append(dayEndTime);
        sb.append("')");
    }

    private void appendOrderBy(StringBuilder sb) {
        sb.append(" order by T.startTime, T.rank, T.name, T.endTime");
    }

    private void appendTrackString(StringBuilder sb) {

        // Track ids are appended directly as numbers joined by commas, so ids {3, 7} give
        // "schedule_id in (3,7)".
        sb.append(" and T.id in (select event_id from guidebook_event_scheduletrack where schedule_id in (");

        for (int i = 0; i < trackIds.length; i++) {
            sb.append(trackIds[i]);
            if (i < trackIds.length - 1) {
                sb.append(",");
            }
        }

        sb.append("))");
    }

    /**
     * Reads the wall-clock time in the device's default zone, takes that instant, and reads it
     * back as wall-clock time in the given zone; 10:00 on a device at UTC+2 is 08:00 UTC, which
     * becomes 09:00 for a UTC+1 zone.
     */
    public static LocalDateTime convertLocalDateTimeToGuideTimezone(LocalDateTime localDateTime, DateTimeZone dateTimeZone) {
        // convert device local time to timezone local time
        long localDateTimeEpoch = localDateTime.toDateTime(DateTimeZone.getDefault())
                .toInstant()
                .getMillis();
        return new DateTime(localDateTimeEpoch)
                .withZone(dateTimeZone)
                .toLocalDateTime();
    }

    public LocalDate getDate() {
        return date;
    }

    public String getFullMyScheduleQuery(MyScheduleItemDao myScheduleItemDao) {
        return "" + getMyScheduleQuery(myScheduleItemDao);
    }

    private String getMyScheduleQuery(MyScheduleItemDao myScheduleItemDao) {

        StringBuilder sb = new StringBuilder();

        // Order matters: the base clause opens the condition, each further filter starts with "
        // and ", and the order-by clause closes the text.
        appendBaseAndTrackWhere(sb);
        appendMyScheduleWhere(sb, myScheduleItemDao);
        appendOrderBy(sb);

        return sb.toString();
    }

    public String getFullQuery() {
        return "" + getQuery();
    }

    private String getQuery() {

        StringBuilder sb = new StringBuilder();

        appendBaseAndTrackWhere(sb);
        appendOrderBy(sb);

        return sb.toString();
    }

    /**
     * Builds a SQL list by reusing Arrays.toString and swapping the brackets, so ids [4, 9] become
     * "(4, 9)"; with no items the result is "()".
     */
    public static String getMyScheduleItemIdSqlArray(MyScheduleItemDao myScheduleItemDao, int guideId) {
        List<MyScheduleItem> myScheduleItems = getMyScheduleItems(myScheduleItemDao, guideId);

        long[] eventIds = new long[myScheduleItems.size()];

        for (int i = 0; i < myScheduleItems.size(); i++) {
            eventIds[i] = myScheduleItems.get(i).getId();
        }

        return Arrays.toString(eventIds)
                .replace('[', '(')
                .replace(']', ')');
    }

    /**
     * Uses greenDAO to select this guide's schedule items whose Hidden flag is false, loading
     * every match into a list.
     */
    public static List<MyScheduleItem> getMyScheduleItems(MyScheduleItemDao myScheduleItemDao, int guideId) {
        QueryBuilder<MyScheduleItem> qb = myScheduleItemDao.queryBuilder();

        return qb.where(qb.and(
                MyScheduleItemDao.Properties.GuideId.eq(guideId),
                MyScheduleItemDao.Properties.Hidden.eq(Boolean.FALSE)
        )).list();
    }
}
