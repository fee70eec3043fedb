/*
 * The datetime model for a timed session with no end: the left slot holds the session date
 * formatted against today, and the bold right slot holds the start time from Util.getTimeString.
 * The other two slots are null, so DatetimeView hides them, and no divider is shown.
 */
package com.sydato.android.app.activity.guide.details.session.datetime;

import com.sydato.android.app.activity.guide.Util;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.common.BaseGuidebookApplication;

import org.joda.time.LocalDate;
import org.joda.time.LocalTime;

public class NoEndTime implements ViewModel {
    private final LocalDate date;
    private final LocalTime time;

    public NoEndTime(LocalDate date, LocalTime time) {
        this.date = date;
        this.time = time;
    }

    @Override
    public String getBoldLeft() {
        return null;
    }

    @Override
    public String getBoldRight() {
        return Util.getTimeString(time);
    }

    @Override
    public String getLeft() {
        // Today is passed as the reference date, so the text is worked out again each time this is
        // called.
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
