/*
 * Pull-to-refresh wrapper for the home feed that posts a HomeRefreshEvent when the user pulls and
 * otherwise follows loading events from the default EventBus. A later, non-initial load start
 * shows the spinner; load completion hides it. It listens only while attached to a window, and
 * theme colors replace the resource colors set at construction.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.android.R;
import com.sydato.android.home.event.HomeLoadingCompleteEvent;
import com.sydato.android.home.event.HomeLoadingStartedEvent;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.util.HomeRefreshEvent;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class HomeSwipeRefreshLayout extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener, AppThemeThemeable {

    public HomeSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(this);
        setProgressBackgroundColorSchemeResource(R.color.app_bgd);
        setColorSchemeResources(R.color.app_bgd_icon_primary);
        // The listener returns the insets unchanged, so this view applies no inset padding of its
        // own.
        ViewCompat.setOnApplyWindowInsetsListener(this, (v, insets) -> insets);
    }

    @Override
    public void applyTheme(AppTheme theme) {
        int bgdColor = theme.get(ThemeColor.APP_BGD);
        int iconColor = theme.get(ThemeColor.APP_BGD_ICON_PRIMARY);
        setProgressBackgroundColorSchemeColor(bgdColor);
        setColorSchemeColors(iconColor);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with unregistering on detach so the bus does not keep a detached
        // view or deliver events to it twice.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingCompleteEvent event) {
        if (isRefreshing()) {
            setRefreshing(false);
        }
    }

    @Override public void onRefresh() {
        // The spinner is already shown by the pull itself; the refresh event asks other parts of
        // the home screen to reload.
        new HomeRefreshEvent(true).post();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HomeLoadingStartedEvent event) {
        // The initial load is skipped so the spinner appears only for reloads, not for the first
        // fill of the feed.
        if (!event.isInitialLoad()) {
            setRefreshing(true);
        }
    }
}
