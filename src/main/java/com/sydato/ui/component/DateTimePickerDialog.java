/*
 * Chains a date dialog into a time dialog so the user can pick a future date and time in a given
 * zone, then hands the combined DateTime to a listener. show opens the date dialog. Its callback
 * onDateSet stores the chosen day in fields and opens a new time dialog. onTimeSet then combines
 * both parts and either reports the result or shows a toast and reopens the time dialog. The time
 * dialog's Back button reopens the same date dialog instance.
 */
package com.sydato.ui.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.Toast;

import com.sydato.ui.R;

import java.util.Calendar;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class DateTimePickerDialog implements
        DatePickerDialog.OnDateSetListener,
        CompatTimePickerDialog.OnTimeSetListener {

    /**
     * Built once in a constructor and reused on every show, whereas timeDialog is rebuilt on each
     * showTimePicker call.
     */
    private CompatDatePickerDialog dateDialog;
    private CompatTimePickerDialog timeDialog;
    private Context context;
    private Calendar calendar;
    private OnDateTimeSetListener listener;

    /**
     * Date parts are set by onDateSet before the time dialog opens; monthOfYear keeps the picker's
     * zero-based month.
     */
    private int year = 0, monthOfYear = 0, dayOfMonth = 0, hourOfDay = 0, minuteOfHour = 0;
    private DateTimeZone timeZone;
    /**
     * Lower bound for the selection, set only by the four-argument constructor and null with the
     * three-argument one.
     */
    private DateTime minTime;

    public interface OnDateTimeSetListener {
        public void onDateTimeSet(DateTime dateTime);
    }

    public DateTimePickerDialog(Context context, DateTimeZone timeZone, OnDateTimeSetListener listener) {
        this.context = context;
        this.timeZone = timeZone;
        // The date dialog opens on today's date as seen in timeZone, not in the device zone.
        calendar = Calendar.getInstance(timeZone.toTimeZone());
        dateDialog = new CompatDatePickerDialog(context, this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        this.listener = listener;
    }

    private void showDatePicker() {
        // Dates before today are blocked, and the bound is reset from the clock each time the
        // dialog is shown.
        dateDialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
        dateDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                dateDialog.getContext().getResources().getString(R.string.CANCEL),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        dateDialog.setTitle("");
        dateDialog.show();
    }

    private void showTimePicker() {
        // Re-reads the clock so the time dialog starts at the current hour and minute in timeZone,
        // whatever date was chosen.
        calendar = Calendar.getInstance(timeZone.toTimeZone());
        timeDialog =
                new CompatTimePickerDialog(context, this, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), false);
        timeDialog.setTitle("");
        timeDialog.setButton(DialogInterface.BUTTON_NEGATIVE,
                timeDialog.getContext().getResources().getString(R.string.BACK),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Back reopens the date dialog before closing this one, so the user can
                        // change the day.
                        DateTimePickerDialog.this.show();
                        dialog.cancel();
                    }
                });
        timeDialog.show();
    }

    @Override
    public void onDateSet(DatePicker view, int selectedYear, int selectedMonth, int selectedDay) {
        this.year = selectedYear;
        this.monthOfYear = selectedMonth;
        this.dayOfMonth = selectedDay;
        showTimePicker();
    }

    @Override
    public void onTimeSet(int selectedHourOfDay, int selectedMinute) {
        this.hourOfDay = selectedHourOfDay;
        this.minuteOfHour = selectedMinute;

        DateTime currentDateTime = DateTime.now(timeZone);
        // Joda months are one-based, so picker month 0 (January) becomes 1; seconds are fixed at
        // zero.
        DateTime selectedDateTime = new DateTime(year, monthOfYear + 1, dayOfMonth, hourOfDay, minuteOfHour, 0, timeZone);
        // A time at or before minTime is checked first, then any time already past. Both reopen
        // the time dialog with the chosen date kept, until a valid time is set or the user backs
        // out.
        if ((minTime != null && selectedDateTime.isBefore(minTime)) || selectedDateTime.isEqual(minTime)) {
            Toast.makeText(timeDialog.getContext(), timeDialog.getContext().getText(R.string.PICK_TIME_AFTER_START_TIME), Toast.LENGTH_LONG).show();
            showTimePicker();
        } else if (selectedDateTime.isBefore(currentDateTime)) {
            Toast.makeText(timeDialog.getContext(), timeDialog.getContext().getText(R.string.PICK_TIME_IN_FUTURE), Toast.LENGTH_LONG).show();
            showTimePicker();
        } else if (listener != null) {
            listener.onDateTimeSet(selectedDateTime);
        }
    }

    public void show() {
        showDatePicker();
    }

    /**
     * Constructor taking a DateTime object
     */
    public DateTimePickerDialog(Context context, DateTimeZone timeZone, DateTime startTime, OnDateTimeSetListener listener) {
        // Same setup as the other constructor, but the date dialog opens on startTime's date and
        // startTime becomes minTime, so the picked moment must come after it.
        this.context = context;
        this.timeZone = timeZone;
        calendar = Calendar.getInstance(timeZone.toTimeZone());
        // the date picker takes a zero-based month
        dateDialog = new CompatDatePickerDialog(context, this, startTime.getYear(), startTime.getMonthOfYear() - 1, startTime.getDayOfMonth());
        this.listener = listener;
        this.minTime = startTime;
    }
}
