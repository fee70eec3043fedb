/*
 * One row of the reminder dialog, bound to a minute count. It shows that count as text from
 * ScheduleUtil.getAlarmText, and a click posts a ReminderTimeSelectedEvent carrying the count,
 * which the open SetReminderDialog receives. applyTheme gives the row a state background built
 * from the theme's row colours.
 */
package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.bindableadapter.Bindable;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.themeable.ChameleonGBCompatTextView;
import com.sydato.ui.util.StateListDrawableUtil;

import org.greenrobot.eventbus.EventBus;

public class SetReminderDialogItem extends ChameleonGBCompatTextView
        implements Bindable<Long>, View.OnClickListener {

    /**
     * In minutes: ONE_HOUR is 60, ONE_DAY is 1440 and ONE_WEEK is 10080.
     */
    private static final int ONE_HOUR = 60;
    private static final int ONE_DAY = 24 * ONE_HOUR;
    private static final int ONE_WEEK = 7 * ONE_DAY;
    private long minutes;

    public SetReminderDialogItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private String getTextForTime(final long time) {
        // Narrows to int and uses the application context for the text lookup.
        return ScheduleUtil.getAlarmText((int) time, getContext().getApplicationContext());
    }

    @Override
    public void applyTheme(final AppTheme theme) {
        super.applyTheme(theme);
        // A StateListDrawable picks the first matching state set, so order matters. Pressed wins
        // over selected, and the not-pressed entry catches the rest. Example: a selected row that
        // is not pressed matches the second entry before reaching the third.
        setBackground(StateListDrawableUtil.fromStates(
                new int[][]{
                        new int[]{android.R.attr.state_pressed},
                        new int[]{android.R.attr.state_selected},
                        new int[]{-android.R.attr.state_pressed},
                },
                new int[]{
                        theme.get(ThemeColor.ROW_BGD_PRESSED),
                        theme.get(ThemeColor.ROW_BGD_SELECTED),
                        theme.get(ThemeColor.ROW_BGD)
                }
        ));
    }

    @Override
    public void onClick(final View view) {
        // minutes is 0 until bindObject runs; afterwards it is the bound offset.
        EventBus.getDefault().post(new ReminderTimeSelectedEvent(minutes));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setOnClickListener(this);
    }

    @Override
    public void bindObject(final Long object) {
        // Unboxes the bound value, so a null item would throw; the dialog binds only its five
        // non-null constants.
        minutes = object;
        setText(getTextForTime(object));
    }
}
