/*
 * Drives a session's action footer from whether the session is in My Schedule. refresh picks one
 * of two RegistrationViewModel states, in the schedule with Remove or not with Add, and hands it
 * to the base class's setState. The view refreshes when attached and again on each
 * MyScheduleUpdateEvent delivered on the main thread while it is registered with the default
 * EventBus. Adding goes through ScheduleUtil.setAlarm and removing through
 * ScheduleUtil.removeSchedule.
 */
package com.sydato.android.app.activity.guide.details.session.action;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.android.R;
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent;
import com.sydato.android.app.activity.guide.details.session.SetReminderDialog;
import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.persistence.migration.GuideGuideProvider;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The action footer of a session that needs no registration: whether it is in My Schedule, with
 * Add (after the reminder sheet; a past session is added without one) or Remove. Hidden for a
 * session that can't be added.
 */
public class SessionActionView extends SessionActionViewBase {

    public SessionActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void refresh() {
        // Before a session context is set there is nothing to show, so the view keeps whatever
        // visibility it had.
        if (context == null) {
            return;
        }
        // Boolean.TRUE.equals treats a null allowAdd as false, so a session with no value is
        // hidden as well.
        if (!Boolean.TRUE.equals(context.session.getAllowAdd())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Membership is looked up on every refresh rather than kept, so the label follows changes
        // made elsewhere once an update event arrives.
        if (ScheduleUtil.isAddedToMySchedule(context, context.session.getId())) {
            setState(new RegistrationViewModel(getResources().getString(R.string.SESSION_IN_MY_SCHEDULE), null,
                    getResources().getString(R.string.REMOVE), getDangerPrimary(), true, true,
                    () -> ScheduleUtil.removeSchedule(context, context.session, context.guide.getProductIdentifier())));
        } else {
            setState(new RegistrationViewModel(getResources().getString(R.string.SESSION_NOT_IN_MY_SCHEDULE), null,
                    getResources().getString(R.string.SESSION_ADD), getFooterIconPrimary(), true, true, this::add));
        }
    }

    private void add() {
        // A past session is added at once with 0 minutes, without asking for a reminder time.
        if (ScheduleUtil.isEventInPast(context.session)) {
            ScheduleUtil.setAlarm(0, context.session, new GuideGuideProvider(context.guide), context, true);
            return;
        }
        // The chosen minutes are clamped at 0: a pick of -5 becomes 0, while 15 stays 15.
        new SetReminderDialog(context, context.session.getUserZonedStartTime().toDate(), minutesBefore ->
                ScheduleUtil.setAlarm(Math.max(0, minutesBefore), context.session, new GuideGuideProvider(context.guide), context, true)).show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshing before registering shows the current state even if no update event ever
        // arrives.
        refresh();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow, so each attachment holds exactly one
        // registration.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MyScheduleUpdateEvent event) {
        refresh();
    }
}
