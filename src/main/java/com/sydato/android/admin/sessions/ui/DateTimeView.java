/*
 * Combines a date child view and a time child view into one DateTime, looking both up by id once
 * the layout has inflated. Each setter passes the same value or zone to both children, and getData
 * merges the date from one with the hour and minute of the other.
 */
package com.sydato.android.admin.sessions.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.util.Provider;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.base.AbstractDateTime;

public class DateTimeView extends FrameLayout implements Provider<DateTime> {

    private DateView dateView;
    private TimeView timeView;

    public DateTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        dateView = (DateView) findViewById(R.id.date);
        timeView = (TimeView) findViewById(R.id.time);
    }

    public void setDateTime(DateTime dateTime) {
        this.dateView.setDate(dateTime);
        this.timeView.setTime(dateTime);
    }

    public void setTimeZone(DateTimeZone timeZone) {
        dateView.setTimeZone(timeZone);
        timeView.setTimeZone(timeZone);
    }

    @Override
    public DateTime getData() {
        // If either part is unset there is no complete value, so null is returned instead of a
        // partial date or time.
        if (dateView.getData() == null || timeView.getData() == null) {
            return null;
        }

        AbstractDateTime time = timeView.getData();
        // Seconds and millis are forced to zero; for example, a time of 14:37:52 gives
        // 14:37:00.000 on the chosen date.
        return dateView.getData().withTime(time.getHourOfDay(), time.getMinuteOfHour(), 0, 0);
    }
}
