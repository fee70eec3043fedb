package com.sydato.ui.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.Spinner;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;

import com.sydato.ui.R;

import java.util.List;

/**
 * A spinner of text choices. In dialog mode its choices open in a dialog that dismiss() closes.
 * Its listener can be told of every choice the user makes, even of the one already selected,
 * for spinners used as a menu of actions.
 */
public class ComponentSpinner extends AppCompatSpinner {

    public enum SpinnerMode {
        DIALOG,
        DROPDOWN
    }

    private final SpinnerMode spinnerMode;
    private AdapterView.OnItemSelectedListener listener;
    private boolean notifyReselection;
    private AlertDialog dialog;

    public ComponentSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        spinnerMode = SpinnerMode.DROPDOWN;
    }

    public ComponentSpinner(Context context, SpinnerMode spinnerMode, List<String> choices) {
        super(context, spinnerMode == SpinnerMode.DIALOG ? Spinner.MODE_DIALOG : Spinner.MODE_DROPDOWN);
        this.spinnerMode = spinnerMode;
        setChoices(context, choices);
    }

    public void setChoices(Context context, List<String> choices) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(context, R.layout.header_spinner_item, choices);
        adapter.setDropDownViewResource(R.layout.header_spinner_item_drop_down);
        setAdapter(adapter);
    }

    /**
     * With notifyReselection the listener also hears of a choice equal to the current selection,
     * which a plain spinner keeps to itself.
     */
    public void setOnItemSelectedListener(AdapterView.OnItemSelectedListener listener, boolean notifyReselection) {
        this.listener = listener;
        this.notifyReselection = notifyReselection;
        super.setOnItemSelectedListener(listener);
    }

    @Override
    public void setSelection(int position) {
        boolean reselected = position == getSelectedItemPosition();
        super.setSelection(position);
        if (reselected && notifyReselection && listener != null) {
            listener.onItemSelected(this, getSelectedView(), position, getItemIdAtPosition(position));
        }
    }

    @Override
    public boolean performClick() {
        if (spinnerMode != SpinnerMode.DIALOG) {
            return super.performClick();
        }
        final ListAdapter choices = (ListAdapter) getAdapter();
        dialog = new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(choices, getSelectedItemPosition(), (d, which) -> {
                    setSelection(which);
                    d.dismiss();
                })
                .show();
        return true;
    }

    /**
     * Closes the choices dialog if it is open.
     */
    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }
}
