package com.sydato.util;

import android.content.Context;
import android.text.format.DateUtils;

import androidx.annotation.StringRes;

import com.sydato.persistence.util.GlobalsUtil;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Parses the server's ISO 8601 dates and formats dates for display in the user's locale.
 */
public class DateUtil {

    /**
     * The time of day format of the methods that take no Context; initializeTimeFormatter sets it
     * to the user's 12 or 24 hour choice.
     */
    private static DateFormat timeFormat = DateFormat.getTimeInstance(DateFormat.SHORT);

    /**
     * How a guide's own times are written in its database: wall-clock time in the guide's zone.
     */
    private static final String GUIDE_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";

    public static void initializeTimeFormatter(Context context) {
        timeFormat = android.text.format.DateFormat.getTimeFormat(context);
    }

    /**
     * A timestamp as the server's content builder writes it (ISO 8601, such as
     * "2025-03-03T10:00:00.000000+00:00" or a bare date), keeping the offset it carries.
     */
    public static DateTime builderTimeStringToDateTime(String builderTime) {
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(builderTime);
    }

    /**
     * The time as the content builder reads it, in ISO 8601 with the time's own offset.
     */
    public static String dateTimeToBuilderTimeString(DateTime dateTime) {
        return ISODateTimeFormat.dateTime().print(dateTime);
    }

    public static String formatDateTime(Context context, Date date, int flags) {
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    public static String formatDateRange(Context context, Date start, Date end, int flags) {
        return DateUtils.formatDateRange(context, start.getTime(), end.getTime(), flags);
    }

    /**
     * The today label for a date of today, otherwise the date formatted with the DateUtils flags.
     */
    public static String formatDate(Context context, Date date, int flags, @StringRes int todayLabel) {
        return isToday(date) ? context.getString(todayLabel) : formatDateTime(context, date, flags);
    }

    /**
     * The date of a DateTime in its own zone, in the medium style of the user's locale.
     */
    public static String formatStartDate(DateTime dateTime) {
        return DateTimeFormat.mediumDate().print(dateTime);
    }

    /**
     * The time of day in the user's 12 or 24 hour format.
     */
    public static String getLocalizedTimeString(Context context, Date date) {
        return android.text.format.DateFormat.getTimeFormat(context).format(date);
    }

    /**
     * A date in the medium style of the user's locale (for example "Mar 3, 2025").
     */
    public static String getDateString(Date date) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM).format(date);
    }

    /**
     * Date and time as seen in the given zone, such as "Mar 3, 2025, 10:00 AM".
     */
    public static String getDateTimeString(Date date, TimeZone timeZone) {
        return formatInZone(DateFormat.getDateInstance(DateFormat.MEDIUM), date, timeZone)
                + ", " + formatInZone(timeFormat, date, timeZone);
    }

    /**
     * A start and end in the given zone. On one day the date is written once ("Mar 3, 2025,
     * 10:00 AM - 11:00 AM"); otherwise each end has its date. With showTimeZone the zone's short
     * name follows.
     */
    public static String getDateTimeRangeString(Date start, Date end, TimeZone timeZone, boolean showTimeZone) {
        DateFormat dateFormat = DateFormat.getDateInstance(DateFormat.MEDIUM);
        String startDate = formatInZone(dateFormat, start, timeZone);
        String endDate = formatInZone(dateFormat, end, timeZone);
        String range = startDate + ", " + formatInZone(timeFormat, start, timeZone) + " - "
                + (startDate.equals(endDate) ? "" : endDate + ", ") + formatInZone(timeFormat, end, timeZone);
        return showTimeZone ? range + " " + timeZone.getDisplayName(timeZone.inDaylightTime(start), TimeZone.SHORT) : range;
    }

    private static String formatInZone(DateFormat format, Date date, TimeZone timeZone) {
        DateFormat zoned = (DateFormat) format.clone();
        zoned.setTimeZone(timeZone);
        return zoned.format(date);
    }

    /**
     * The date as the guide's database writes times ("2025-03-03 10:00:00"), in the guide's zone.
     */
    public static String getGuideDateString(Date date, TimeZone guideTimeZone) {
        SimpleDateFormat format = new SimpleDateFormat(GUIDE_DATE_FORMAT, Locale.US);
        format.setTimeZone(guideTimeZone);
        return format.format(date);
    }

    /**
     * The moment a guide's own wall-clock time ("2025-03-03 10:00:00") stands for, read in the
     * current guide's zone.
     */
    public static Date getLocalizedDate(Context context, String guideZonedTime) {
        LocalDateTime localDateTime = DateTimeFormat.forPattern(GUIDE_DATE_FORMAT).parseLocalDateTime(guideZonedTime);
        return TimeZoneUtil.addTimeZoneToDateTime(localDateTime, GlobalsUtil.getGuideDateTimeZone()).toDate();
    }

    /**
     * True for a moment from now to one hour from now.
     */
    public static boolean isInNextHour(Date date) {
        long untilThen = date.getTime() - System.currentTimeMillis();
        return untilThen >= 0 && untilThen <= DateUtils.HOUR_IN_MILLIS;
    }

    public static boolean isToday(Date date) {
        return DateUtils.isToday(date.getTime());
    }

    /**
     * True when both fall on the same calendar day in the device's zone.
     */
    public static boolean isSameDay(Date first, Date second) {
        Calendar a = Calendar.getInstance();
        a.setTime(first);
        Calendar b = Calendar.getInstance();
        b.setTime(second);
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR) && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * Calendar days from start to end, with both moved back by offsetHours first, so that an
     * event ending in the small hours can count as ending the day before.
     */
    public static int getDaysBetween(LocalDateTime start, LocalDateTime end, int offsetHours) {
        return Days.daysBetween(start.minusHours(offsetHours).toLocalDate(), end.minusHours(offsetHours).toLocalDate()).getDays();
    }

    /**
     * Midnight of the date in GMT, so that whole days between two such calendars are exact.
     */
    public static Calendar localDateToGMTCalendar(LocalDate date) {
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        calendar.clear();
        calendar.set(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        return calendar;
    }

    /**
     * The number of days from first to last, both counted: 1 for the same day, 8 for a week
     * later.
     */
    public static int getDateRange(Calendar first, Calendar last) {
        return (int) ((last.getTimeInMillis() - first.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS) + 1;
    }

    /**
     * A date with its year, in the user's locale (for example "March 3, 2025").
     */
    public static String getLocalizedDateString(Context context, Date date) {
        return getLocalizedDateString(context, date, true);
    }

    /**
     * A date in the user's locale, with its year only when showYear is set.
     */
    public static String getLocalizedDateString(Context context, Date date, boolean showYear) {
        int flags = DateUtils.FORMAT_SHOW_DATE | (showYear ? DateUtils.FORMAT_SHOW_YEAR : DateUtils.FORMAT_NO_YEAR);
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }

    /**
     * A timestamp that carries its own offset, such as "2025-03-03T10:00:00.000Z". A null or
     * empty text gives null.
     */
    public static Date parseIsoTimestamp(String timestamp) {
        if (timestamp == null || timestamp.isEmpty()) {
            return null;
        }
        return ISODateTimeFormat.dateTimeParser().withOffsetParsed().parseDateTime(timestamp).toDate();
    }

    /**
     * A date or date and time ("2025-03-03" or "2025-03-03 10:00:00", a space or a T between them)
     * read in the given zone when the text carries no offset.
     */
    public static Date iso8601ToDate(String text, TimeZone timeZone) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        DateTimeFormatter parser = ISODateTimeFormat.dateTimeParser().withZone(DateTimeZone.forTimeZone(timeZone));
        return parser.parseDateTime(text.trim().replace(' ', 'T')).toDate();
    }

    public static Date iso8601WithT_ToDate(String text) {
        return iso8601WithT_ToDate(text, TimeZone.getDefault());
    }

    public static Date iso8601WithT_ToDate(String text, TimeZone timeZone) {
        return iso8601ToDate(text, timeZone);
    }
}
