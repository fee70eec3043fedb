package com.sydato.android.model;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.guide.GuideEvent;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * The section header of a schedule row on the day shown: all-day sessions, and the middle days of
 * a multi-day one, go under "All day" (id 0, first); a session that began that day goes under its
 * start time; the last day of one that began earlier goes under the day and time it began
 * ("Mon•Jun 10•9:00 AM"). Ids are the start in minutes since the epoch, so sections sort by time.
 */
public class HeaderProvider {
    private final Context context;
    private final int hourOffset;
    private final boolean allDay;

    HeaderProvider(Context context, int hourOffset, boolean allDay) {
        this.context = context;
        this.hourOffset = hourOffset;
        this.allDay = allDay;
    }

    public Header get(LocalDateTime start, LocalDateTime end, LocalDate currentDate, DateTimeZone timeZone) {
        if (RowDay.isAllDay(allDay, start, end, currentDate, hourOffset)) {
            return new Header(context.getString(R.string.ALL_DAY), 0);
        }
        long id = start.toDateTime(timeZone).getMillis() / 60000;
        String time = ScheduleUtil.getDateTimeString(context, start);
        if (RowDay.startsBefore(start, currentDate, hourOffset)) {
            return new Header(start.toString("EEE") + "\u2022" + start.toString("MMM d") + "\u2022" + time, id);
        }
        return new Header(time, id);
    }

    public static class Factory {
        private final int hourOffset;
        private final Context context;

        public Factory(LocalDate currentDate, int hourOffset, Context context) {
            this.hourOffset = hourOffset;
            this.context = context;
        }

        public HeaderProvider get(GuideEvent event) {
            return new HeaderProvider(context, hourOffset, Boolean.TRUE.equals(event.getAllDay()));
        }
    }

    /** Where the day shown falls in a session's span. */
    static final class RowDay {
        private RowDay() {
        }

        static boolean startsBefore(LocalDateTime start, LocalDate currentDate, int hourOffset) {
            return start.minusHours(hourOffset).toLocalDate().isBefore(currentDate);
        }

        static boolean endsAfter(LocalDateTime end, LocalDate currentDate, int hourOffset) {
            return end != null && end.minusHours(hourOffset).toLocalDate().isAfter(currentDate);
        }

        /** An all-day session, or a day strictly inside a multi-day one. */
        static boolean isAllDay(boolean allDay, LocalDateTime start, LocalDateTime end, LocalDate currentDate, int hourOffset) {
            return allDay || (startsBefore(start, currentDate, hourOffset) && endsAfter(end, currentDate, hourOffset));
        }
    }
}
