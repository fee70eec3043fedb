package com.sydato.android.parsing;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * The date-time format the guide database stores (and SQLite's datetime() reads), e.g.
 * "2024-06-10 09:00:00".
 */
public class SqlDateTimeFormatter {

    private static final DateTimeFormatter FORMATTER = DateTimeFormat.forPattern("yyyy-MM-dd HH:mm:ss");

    public static DateTimeFormatter get() {
        return FORMATTER;
    }
}
