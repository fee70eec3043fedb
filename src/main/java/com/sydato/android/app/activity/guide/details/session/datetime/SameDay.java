/*
 * The datetime model for a session that starts and ends on the same date: the left slot holds the
 * date formatted against today, and the bold right slot holds the start and end times. The
 * remaining slots are null and no divider is shown.
 */
package com.sydato.android.app.activity.guide.details.session.datetime;

import com.sydato.android.app.activity.guide.Util;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.common.BaseGuidebookApplication;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class SameDay implements ViewModel {
    private final LocalDate date;
    private final LocalTime startTime;
    private final LocalTime endTime;

    public SameDay(LocalDate date, LocalTime startTime, LocalTime endTime) {
        this.date = date;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public String getBoldLeft() {
        return null;
    }

    @Override
    public String getBoldRight() {
        // The two Util.getTimeString results are joined by " - ", so a 09:00 start and a 17:30 end
        // read as start text, space, dash, space, end text.
        return Util.getTimeString(startTime) + " - " + Util.getTimeString(endTime);
    }

    @Override
    public String getLeft() {
        return ScheduleUtil.getDateString(BaseGuidebookApplication.INSTANCE, date, LocalDate.now());
    }

    @Override
    public String getRight() {
        return null;
    }

    @Override
    public boolean getShowDivider() {
        return false;
    }
}
