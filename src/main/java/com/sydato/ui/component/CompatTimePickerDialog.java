/*
 * Builds a time picker dialog from an inflated layout inside an AlertDialog and reports the chosen
 * hour and minute through its own OnTimeSetListener. The constructor sets the picker's time and
 * mode, stores the callback and installs OK and Cancel buttons with the dialog itself as their
 * listener. The overridden setButton wraps every listener, so the dialog's onClick always runs
 * before any other listener. A positive click reports the time and dismisses; a negative click
 * cancels.
 */
package com.sydato.ui.component;

import android.content.Context;
import android.content.DialogInterface;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TimePicker;

import androidx.appcompat.app.AlertDialog;

import com.sydato.ui.R;
import com.sydato.ui.theme.UnthemedContextWrapper;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public class CompatTimePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {

    /**
     * Looked up in the inflated layout by id; read only when the positive button is clicked.
     */
    private TimePicker timePicker;
    private OnTimeSetListener callback;

    /**
     * Returns true, so the setHour/getHour accessors are used rather than the
     * setCurrentHour/getCurrentHour variants.
     */
    private static boolean isAtLeastM() {
        return true;
    }

    public CompatTimePickerDialog(Context context, OnTimeSetListener callBack, int hour, int minute, boolean is24HoursView) {
        super(context);

        Context unthemedContext = new ContextThemeWrapper(new UnthemedContextWrapper(context), R.style.GuidebookTheme);
        LayoutInflater inflater = LayoutInflater.from(unthemedContext);
        View view = inflater.inflate(R.layout.time_picker_dialog, null);
        view.setLayoutParams(new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        timePicker = view.findViewById(R.id.timePicker);

        if (CompatTimePickerDialog.isAtLeastM()) {
            timePicker.setHour(hour);
            timePicker.setMinute(minute);
        } else {
            timePicker.setCurrentHour(hour);
            timePicker.setCurrentMinute(minute);
        }
        timePicker.setIs24HourView(is24HoursView);
        // Stored before the buttons are installed; onClick calls it on every positive click
        // without a null check.
        callback = callBack;
        setView(view);
        // Passing this goes through the overridden setButton, whose wrapper runs onClick once and
        // then skips forwarding because the listener is the dialog itself.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getResources().getString(R.string.OK), this);
        setButton(DialogInterface.BUTTON_NEGATIVE, context.getResources().getString(R.string.CANCEL), this);

        // Sizes the dialog window to wrap its content, matching the wrap-content layout params
        // given to the inflated view.
        getWindow().setLayout(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Joda hours run 0 to 23 like TimePicker's, so no offset is applied here, unlike the month in
     * the date dialog.
     */
    public CompatTimePickerDialog(Context context, OnTimeSetListener callBack, DateTime dateTime, boolean is24HoursView) {
        this(context, callBack, dateTime.getHourOfDay(), dateTime.getMinuteOfHour(), is24HoursView);
    }

    public CompatTimePickerDialog(Context context, OnTimeSetListener callBack, LocalDateTime localDateTime, boolean is24HoursView) {
        this(context, callBack, localDateTime.getHourOfDay(), localDateTime.getMinuteOfHour(), is24HoursView);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Any other button value, such as the neutral button, does nothing here.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (CompatTimePickerDialog.isAtLeastM()) {
                callback.onTimeSet(timePicker.getHour(), timePicker.getMinute());
            }
            else {
                callback.onTimeSet(timePicker.getCurrentHour(), timePicker.getCurrentMinute());
            }

            dialog.dismiss();
        }
        else if (which == DialogInterface.BUTTON_NEGATIVE) {
            // cancel rather than dismiss, so a cancel listener set on the dialog is notified
            // before it closes.
            dialog.cancel();
        }
    }

    @Override
    public void setButton(int whichButton, CharSequence text, final OnClickListener listener) {
        OnClickListener wrappedListener = new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // handle the dialog's own click first, then forward to the given listener
                CompatTimePickerDialog.this.onClick(dialog, which);
                // Skipped when the listener is the dialog itself, which already ran above; null
                // listeners are skipped.
                if (listener != CompatTimePickerDialog.this && listener != null) {
                    listener.onClick(dialog, which);
                }
            }
        };

        super.setButton(whichButton, text, wrappedListener);
    }

    public interface OnTimeSetListener {
        public void onTimeSet(int hourOfDay, int minute);
    }
}
