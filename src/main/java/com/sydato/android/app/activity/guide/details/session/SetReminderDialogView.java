package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;

/**
 * The reminder sheet's content (dialog_schedule_reminder): its title above the reminder times and
 * the "no thanks" row, one under another.
 */
public class SetReminderDialogView extends LinearLayout {

    public SetReminderDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ((TextView) findViewById(R.id.title)).setText(R.string.SET_REMINDER);
    }
}
