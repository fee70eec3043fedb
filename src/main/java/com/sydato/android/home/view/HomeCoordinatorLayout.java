package com.sydato.android.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import com.sydato.android.R;
import com.sydato.android.home.event.HomeEvent;
import com.sydato.android.home.event.HomeLoadingCompleteEvent;
import com.sydato.android.home.event.HomeLoadingStartedEvent;
import com.sydato.chameleon.core.ColorUtil;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeCoordinatorLayout extends CoordinatorLayout {

    /**
     * Net count of HomeEvents that asked to block scrolling minus those that released it;
     * scrolling is blocked while it is above zero. A release with no matching block leaves it
     * at zero.
     */
    private int scrollBlockCount = 0;

    public HomeCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(ContextCompat.getColor(context, R.color.app_bgd), 0.03f, true));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only ACTION_MOVE is swallowed, so taps and the down/up pair still reach children while a
        // load is in progress.
        if (scrollBlockCount > 0 && ev.getAction() == MotionEvent.ACTION_MOVE) {
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Events are sticky, so registering here immediately replays the latest loading event and
        // the counter catches up with state posted before attach.
        scrollBlockCount = 0;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);

        super.onDetachedFromWindow();
    }

    @SuppressWarnings("UnusedParameters")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeEvent event) {
        // Each event moves the count by at most one, so every blocking event needs one matching
        // non-blocking event or scrolling stays locked.
        scrollBlockCount = Math.max(0, scrollBlockCount + (event.shouldBlockScrolling() ? 1 : -1));
    }

    @SuppressWarnings("UnusedParameters")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingStartedEvent event) {
        onEvent((HomeEvent) event);
    }

    @SuppressWarnings("UnusedParameters")
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingCompleteEvent event) {
        // Dropping the sticky start event keeps views attached later from replaying it and
        // incrementing the counter after loading already finished.
        EventBus.getDefault().removeStickyEvent(HomeLoadingStartedEvent.class);
        onEvent((HomeEvent) event);
    }

}
