/*
 * Abstract two-button dialog whose subclasses supply the layout, title and button text as resource
 * IDs. The layout must contain positive_button and negative_button text views and may contain a
 * title view. Button clicks and cancelling are reported to a YesNoListener, while dismissal goes
 * to a separate DismissListener; neither button dismisses the dialog itself. The instance is
 * retained across configuration changes, so both listeners survive recreation.
 */
package com.sydato.android.app.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.sydato.android.R;

public abstract class YesNoDialogFragment extends DialogFragment {

    private TextView positiveButton, negativeButton;
    private YesNoListener listener;
    private YesNoDialogFragment.DismissListener dismissListener;

    public abstract int getTitle();
    public abstract int getPositiveText();
    public abstract int getNegativeText();
    public abstract int getLayout();

    public String getTitleString(){
        return getResources().getString(getTitle());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (listener != null) {
            listener.onNegative();
        }
        super.onCancel(dialog);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dlg = super.onCreateDialog(savedInstanceState);

        // The title bar is removed and the window made transparent so only the inflated layout
        // shows; requestFeature must be called before the dialog's content is set.
        dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dlg;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayout(), container);
        bindView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        // For a retained fragment, the dialog outlives this view during a configuration change;
        // clearing its dismiss listener stops that teardown from reaching onDismiss and dismissing
        // the fragment.
        if (getDialog() != null && getRetainInstance()) {
            getDialog().setOnDismissListener(null);
        }

        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public void setDismissListener(YesNoDialogFragment.DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setListener(YesNoListener listener) {
        this.listener = listener;
    }

    private void bindView(View view) {
        positiveButton = (TextView) view.findViewById(R.id.positive_button);
        // The content descriptions reuse the button label strings for accessibility services.
        positiveButton.setContentDescription(getContext().getString(getPositiveText()));
        negativeButton = (TextView) view.findViewById(R.id.negative_button);
        negativeButton.setContentDescription(getContext().getString(getNegativeText()));
        TextView title = (TextView) view.findViewById(R.id.title);
        if (title != null) {
            title.setText(getTitleString());
        }

        positiveButton.setText(getPositiveText());
        negativeButton.setText(getNegativeText());

        positiveButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onPositive();
            }
        });

        negativeButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onNegative();
            }
        });
    }

    public interface YesNoListener {
        void onPositive();

        void onNegative();
    }

    public interface DismissListener {
        void onDismiss();
    }

}
