package com.sydato.android.model;

import android.content.Context;

import com.sydato.android.R;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.AdHocScheduleItem;
import com.sydato.persistence.guide.GuideEvent;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * A schedule row's start text on the day shown: "All day" for an all-day session or a middle day
 * of a multi-day one, the start time, or for a session that began on an earlier day that day and
 * time ("Mon, Jun 10 • 9:00 AM").
 */
public class StartTimeStringProvider {
    private final Context context;
    private final int hourOffset;
    private final boolean allDay;

    StartTimeStringProvider(Context context, int hourOffset, boolean allDay) {
        this.context = context;
        this.hourOffset = hourOffset;
        this.allDay = allDay;
    }

    public String get(LocalDateTime start, LocalDateTime end, LocalDate currentDate, DateTimeZone timeZone) {
        if (HeaderProvider.RowDay.isAllDay(allDay, start, end, currentDate, hourOffset)) {
            return context.getString(R.string.ALL_DAY);
        }
        return ScheduleUtil.getDateTimeString(context, start, currentDate);
    }

    public static class Factory {
        private final int hourOffset;
        private final Context context;

        public Factory(LocalDate currentDate, int hourOffset, Context context) {
            this.hourOffset = hourOffset;
            this.context = context;
        }

        public StartTimeStringProvider get(GuideEvent event) {
            return new StartTimeStringProvider(context, hourOffset, Boolean.TRUE.equals(event.getAllDay()));
        }
    }

    public static class AdHocScheduleFactory {
        private final int hourOffset;
        private final Context context;

        public AdHocScheduleFactory(LocalDate currentDate, int hourOffset, Context context) {
            this.hourOffset = hourOffset;
            this.context = context;
        }

        public StartTimeStringProvider get(AdHocScheduleItem item, DateTimeZone timeZone) {
            return new StartTimeStringProvider(context, hourOffset, Boolean.TRUE.equals(item.getAllDay()));
        }
    }
}
