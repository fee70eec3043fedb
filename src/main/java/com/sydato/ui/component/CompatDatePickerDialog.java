/*
 * Shows the platform date picker dialog with the app's dialog style over an
 * UnthemedContextWrapper, with constructors taking separate fields or a Joda DateTime or
 * LocalDateTime. The callback is stored in a field and, depending on isAffected, also handed to
 * the superclass. When isAffected is true, setButton wraps the positive button's listener so the
 * stored callback gets the picker's date after the original listener. Because isAffected returns
 * false, the superclass receives the callback and setButton passes listeners through unchanged.
 */
package com.sydato.ui.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import com.sydato.ui.R;
import com.sydato.ui.theme.UnthemedContextWrapper;

import org.joda.time.DateTime;
import org.joda.time.LocalDateTime;

public class CompatDatePickerDialog extends DatePickerDialog {

    /**
     * Kept so the wrapped positive-button listener can report the date in the case where the
     * superclass was given null.
     */
    DatePickerDialog.OnDateSetListener callback;

    private static boolean isAffected() {
        return false;
    }

    @Override
    public void setButton(int whichButton, CharSequence text, final OnClickListener listener) {
        OnClickListener wrappedListener = listener;
        // Only the positive button is wrapped, and only when isAffected is true; all other buttons
        // keep their listener as given.
        if (whichButton == DialogInterface.BUTTON_POSITIVE && isAffected()) {
            wrappedListener = new OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // run the original listener first, then report the picked date
                    listener.onClick(dialog, which);
                    DatePicker datePicker = getDatePicker();
                    callback.onDateSet(datePicker, datePicker.getYear(), datePicker.getMonth(),
                            datePicker.getDayOfMonth());
                }
            };
        }

        super.setButton(whichButton, text, wrappedListener);
    }

    /**
     * monthOfYear is passed straight to DatePickerDialog, so it must already be 0-based (January
     * is 0).
     */
    public CompatDatePickerDialog(Context context, OnDateSetListener callBack, int year,
                                  int monthOfYear, int dayOfMonth) {
        super(new UnthemedContextWrapper(context), R.style.GuidebookTheme_Dialog, isAffected() ? null
                : callBack, year, monthOfYear, dayOfMonth);
        this.callback = callBack;
    }

    public CompatDatePickerDialog(Context context, OnDateSetListener callBack, DateTime dateTime) {
        // Joda months run 1 to 12 while DatePickerDialog expects 0 to 11, hence the -1; e.g. March
        // (3) is passed as 2.
        super(new UnthemedContextWrapper(context), R.style.GuidebookTheme_Dialog, isAffected() ? null
                : callBack, dateTime.getYear(), dateTime.getMonthOfYear() - 1, dateTime
                .getDayOfMonth());
        this.callback = callBack;
    }

    public CompatDatePickerDialog(Context context, OnDateSetListener callBack,
                                  LocalDateTime localDateTime) {
        super(new UnthemedContextWrapper(context), R.style.GuidebookTheme_Dialog, isAffected() ? null
                : callBack, localDateTime.getYear(), localDateTime.getMonthOfYear() - 1,
                localDateTime.getDayOfMonth());
        this.callback = callBack;
    }
}
