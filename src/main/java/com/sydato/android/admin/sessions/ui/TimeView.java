package com.sydato.android.admin.sessions.ui;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.android.admin.sessions.util.Provider;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A time of day of the session editor: shows it and, when tapped, lets the user pick another in a
 * time picker. Only its hour and minute count (DateTimeView adds them to its day).
 */
public class TimeView extends AppCompatTextView implements Provider<DateTime> {

    private final DateTimeFormatter formatter = DateTimeFormat.forPattern("h':'mm' 'aa");
    private DateTimeZone timeZone = DateTimeZone.getDefault();
    private DateTime time;

    public TimeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(view -> pickTime());
    }

    public void setTimeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setTime(DateTime dateTime) {
        time = dateTime.toDateTime(timeZone);
        setText(formatter.print(time));
    }

    @Override
    public DateTime getData() {
        return time;
    }

    private void pickTime() {
        DateTime shown = time != null ? time : DateTime.now(timeZone);
        new TimePickerDialog(getContext(),
                (picker, hour, minute) -> setTime(shown.withTime(hour, minute, 0, 0)),
                shown.getHourOfDay(), shown.getMinuteOfHour(), DateFormat.is24HourFormat(getContext())).show();
    }
}
