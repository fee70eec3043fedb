/*
 * Shows the alarm text for the session of the hosting SessionDetailsContext, and redraws it
 * whenever a MyScheduleUpdateEvent is delivered on the main thread. getMyText chooses between two
 * ScheduleUtil.getAlarmText overloads. One is the ad hoc variant keyed by GlobalsUtil.GUIDE_ID.
 * The other reads the user's schedule item DAO. The view subscribes to the default EventBus when
 * inflated or attached, and unsubscribes when detached.
 */
package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.android.schedule.util.ScheduleUtil;
import com.sydato.android.schedule.util.ScheduleUtilKotlin;
import com.sydato.android.util.LogUtil;
import com.sydato.android.view.XTextView;
import com.sydato.persistence.Persistence;
import com.sydato.persistence.util.GlobalsUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AlarmTextView extends XTextView {

    /**
     * Comes from casting the inflating Context, so this view can only be inflated inside a
     * SessionDetailsContext; any other context throws ClassCastException in the constructor.
     */
    private final SessionDetailsContext context;
    
    public AlarmTextView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = (SessionDetailsContext) context;
    }
    
    @Override
    protected String getMyText() {
        // The layout editor has no session, so a fixed placeholder is returned before the context
        // is touched.
        if (isInEditMode()) {
            return "NONE";
        }

        final long sessionId = context.getId();
        boolean isAdHocAlarm = ScheduleUtilKotlin.INSTANCE.shouldShowAdHocAlarm(context, context.session.getId(), context.session.getGuideId());

        if (isAdHocAlarm) {
            return ScheduleUtil.getAlarmText(sessionId, GlobalsUtil.GUIDE_ID, context, false, true);
        } else {
            return ScheduleUtil.getAlarmText(sessionId, Persistence.APP_SESSION.get().getMyScheduleItemDao(), context, false, true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the register calls in onFinishInflate and onAttachedToWindow so a detached
        // view stops receiving schedule events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onFinishInflate has usually registered already, and EventBus throws if the same
        // subscriber registers twice, so registration happens here only after a detach has cleared
        // it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MyScheduleUpdateEvent event) {
        LogUtil.d("AlarmTextView", "updated text: " + getMyText());
        refresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Registering at inflation means updates arrive even before the first attach.
        EventBus.getDefault().register(this);
    }
    
}
