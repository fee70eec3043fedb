/*
 * Builds the end-of-row text of schedule rows: a factory makes one provider per session (Factory)
 * or per ad hoc item (AdHocScheduleFactory), carrying that item's all-day flag and the day's hour
 * offset, and get then decides per row and day. The all-day test is the one HeaderProvider uses,
 * so end text is blank wherever the header is "All day".
 */
package com.sydato.android.model;

import android.content.Context;

import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.guide.GuideEvent;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * A schedule row's end text on the day shown: empty for an all-day day or a session without an
 * end, else the end time, with its day when that is not the day shown.
 */
public class DescriptionProvider {
    private final Context context;
    private final int hourOffset;
    private final boolean allDay;

    DescriptionProvider(Context context, int hourOffset, boolean allDay) {
        this.context = context;
        this.hourOffset = hourOffset;
        this.allDay = allDay;
    }

    public String get(LocalDateTime start, LocalDateTime end, LocalDate currentDate, DateTimeZone timeZone) {
        // Example: with hourOffset 0 and no all-day flag, a session from Jun 9 22:00 to Jun 11
        // 10:00 gives blank on Jun 10 but the end time on Jun 11.
        if (end == null || HeaderProvider.RowDay.isAllDay(allDay, start, end, currentDate, hourOffset)) {
            return "";
        }
        return ScheduleUtil.getDateTimeString(context, end, currentDate);
    }

    public static class Factory {
        private final int hourOffset;
        private final Context context;

        public Factory(LocalDate currentDate, int hourOffset, Context context) {
            this.hourOffset = hourOffset;
            this.context = context;
        }

        /**
         * Boolean.TRUE.equals counts a null all-day flag as false.
         */
        public DescriptionProvider get(GuideEvent event) {
            return new DescriptionProvider(context, hourOffset, Boolean.TRUE.equals(event.getAllDay()));
        }
    }

    public static class AdHocScheduleFactory {
        private final int hourOffset;
        private final Context context;

        public AdHocScheduleFactory(LocalDate currentDate, int hourOffset, Context context) {
            this.hourOffset = hourOffset;
            this.context = context;
        }

        public DescriptionProvider get(AdHocScheduleItem item, DateTimeZone timeZone) {
            return new DescriptionProvider(context, hourOffset, Boolean.TRUE.equals(item.getAllDay()));
        }
    }
}
