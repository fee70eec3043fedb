package com.sydato.util;

import android.content.Context;
import android.text.format.DateUtils;

import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

import java.util.Date;
import java.util.TimeZone;

/**
 * Parses the server's ISO 8601 dates and formats dates for display in the user's locale.
 */
public class DateUtil {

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
