/*
 * The datetime model for an all-day session: the left slot holds the session date formatted
 * against today, the bold right slot holds the all-day label, and the other slots are null so
 * DatetimeView hides them. No divider is shown.
 */
package com.sydato.android.app.activity.guide.details.session.datetime;

import com.sydato.android.R;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.common.BaseGuidebookApplication;

import org.joda.time.LocalDate;

public class AllDay implements ViewModel {
    private final LocalDate date;

    public AllDay(LocalDate date) {
        this.date = date;
    }

    @Override
    public String getBoldLeft() {
        return null;
    }

    @Override
    public String getBoldRight() {
        return BaseGuidebookApplication.INSTANCE.getString(R.string.ALL_DAY_EVENT);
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
