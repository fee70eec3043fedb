package com.sydato.android.app.activity.guide.details.session;

import android.content.Context;
import android.util.AttributeSet;

import com.sydato.android.R;
import com.sydato.android.view.XTextView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The pill under a limited session's details that tells how many spots are left, that it is
 * full, or that its registration is closed; hidden for a session without a capacity. It reads the
 * session of the enclosing SessionDetailsContext and redraws on each My Schedule change.
 */
public class SpotsRemainingPill extends XTextView {

    private final SessionDetailsContext context;

    public SpotsRemainingPill(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = isInEditMode() ? null : (SessionDetailsContext) context;
    }

    @Override
    protected String getMyText() {
        if (context == null || !Boolean.TRUE.equals(context.session.getRegistrationRequired())) {
            return null;
        }
        EventLimitedData data = new EventLimitedData(context.session);
        if (data.getMaxCapacity() <= 0 || data.isEventOver()) {
            return null;
        }
        if (!data.getCanRegister()) {
            setBackgroundResource(R.drawable.text_pill_bgd_danger);
            return getResources().getString(R.string.REGISTRATION_CLOSED);
        }
        if (data.isEventFull()) {
            setBackgroundResource(R.drawable.text_pill_bgd_danger);
            return getResources().getString(R.string.FULL);
        }
        setBackgroundResource(R.drawable.text_pill_bgd_normal);
        return getResources().getQuantityString(R.plurals.SESSION_SPOTS, data.getOpenSpaces(), data.getOpenSpaces());
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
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
}
