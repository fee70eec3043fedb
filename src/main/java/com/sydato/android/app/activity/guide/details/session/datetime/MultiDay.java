package com.sydato.android.app.activity.guide.details.session.datetime;

import com.sydato.android.app.activity.guide.Util;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.common.BaseGuidebookApplication;

import org.joda.time.LocalDate;
import org.joda.time.LocalDateTime;

/**
 * Start and end fall on different dates: the start on the left and the end on the right, each a
 * date with its time in bold (no times for an all-day session), with a divider between them.
 */
public class MultiDay implements ViewModel {
    private final LocalDateTime start;
    private final LocalDateTime end;
    private final boolean allDay;

    public MultiDay(LocalDateTime start, LocalDateTime end, boolean allDay) {
        this.start = start;
        this.end = end;
        this.allDay = allDay;
    }

    @Override
    public String getBoldLeft() {
        return allDay ? null : Util.getTimeString(start.toLocalTime());
    }

    @Override
    public String getBoldRight() {
        return allDay ? null : Util.getTimeString(end.toLocalTime());
    }

    @Override
    public String getLeft() {
        return ScheduleUtil.getDateString(BaseGuidebookApplication.INSTANCE, start.toLocalDate(), LocalDate.now());
    }

    @Override
    public String getRight() {
        return ScheduleUtil.getDateString(BaseGuidebookApplication.INSTANCE, end.toLocalDate(), LocalDate.now());
    }

    @Override
    public boolean getShowDivider() {
        return true;
    }
}
