/*
 * Shows or hides itself and a bullet child according to the session's schedule state, and
 * recomputes both on every MyScheduleUpdateEvent. The layout is visible for a limited event with a
 * positive max capacity, for a session in My Schedule, or for an ad hoc session. The bullet marks
 * a limited, capacity-bound session that the user holds.
 */
package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.sydato.android.R;
import com.sydato.android.schedule.util.ScheduleUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EventVisibilityLayout extends LinearLayout {

    private SessionDetailsContext context;
    private View bullet;

    public EventVisibilityLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Checks the type explicitly so a wrong host fails with a readable message instead of a
        // ClassCastException.
        if (!(context instanceof SessionDetailsContext)) {
            throw new RuntimeException("EventVisibilityLayout must be used with SessionDetailsContext!");
        }
        this.context = (SessionDetailsContext) context;

    }

    private void refresh() {
        boolean isLimited = ScheduleUtil.isLimitedEvent(context.session);
        // A capacity of zero or below counts as having no maximum.
        boolean hasMaxCapacity = context.session.getMaxCapacity() > 0;
        boolean isRegistered = ScheduleUtil.isLimitedEvent(context.session) && ScheduleUtil.isRegistered(context, context.session.getId());
        boolean isAdded = !isRegistered && !ScheduleUtil.isLimitedEvent(context.session) && ScheduleUtil.isAddedToMySchedule(context, context.session.getId());

        // isAdded is false whenever isLimited holds, so the bullet shows only for a registered
        // limited session with capacity above zero.
        boolean showWarning = isLimited && (isRegistered || isAdded) && hasMaxCapacity;
        bullet.setVisibility(showWarning ? VISIBLE : GONE);
        // This calls isAddedToMySchedule directly rather than using isAdded, so limited sessions
        // count too. Example: a limited session with capacity 0 that is in My Schedule shows the
        // layout but hides the bullet.
        boolean showLayout = (isLimited && hasMaxCapacity)
                || ScheduleUtil.isAddedToMySchedule(context, context.session.getId())
                || ScheduleUtil.isAdHoc(context, context.session.getId(), context.session.getGuideId());
        setVisibility(showLayout ? VISIBLE : GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Same guard as in the sibling views: onFinishInflate usually registered already, so this
        // runs only after a detach.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
            refresh();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MyScheduleUpdateEvent event) {
        refresh();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Must be found before refresh, which dereferences the bullet.
        bullet = findViewById(R.id.bullet);
        refresh();
        EventBus.getDefault().register(this);
    }
}
