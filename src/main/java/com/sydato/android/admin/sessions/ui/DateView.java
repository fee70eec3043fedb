package com.sydato.android.admin.sessions.ui;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.sydato.android.admin.sessions.util.Provider;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * A day of the session editor: shows it and, when tapped, lets the user pick another in a date
 * picker. The day is kept as its start in the time zone set (the guide's).
 */
public class DateView extends AppCompatTextView implements Provider<DateTime> {

    private final DateTimeFormatter formatter = DateTimeFormat.forPattern("EEE', 'MMM' 'd', 'y");
    private DateTimeZone timeZone = DateTimeZone.getDefault();
    private DateTime date;

    public DateView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnClickListener(view -> pickDate());
    }

    public void setTimeZone(DateTimeZone timeZone) {
        this.timeZone = timeZone;
    }

    public void setDate(DateTime dateTime) {
        date = dateTime.toDateTime(timeZone).withTimeAtStartOfDay();
        setText(formatter.print(date));
    }

    @Override
    public DateTime getData() {
        return date;
    }

    private void pickDate() {
        DateTime shown = date != null ? date : DateTime.now(timeZone);
        // The picker counts months from 0, Joda from 1.
        new DatePickerDialog(getContext(),
                (picker, year, month, day) -> setDate(new DateTime(year, month + 1, day, 0, 0, timeZone)),
                shown.getYear(), shown.getMonthOfYear() - 1, shown.getDayOfMonth()).show();
    }
}
