/*
 * Hosts the schedule list and the search results, switching between them by swapping adapters. It
 * reads the guide from the hosting activity's intent, builds both adapters with itself as their
 * listeners, and starts loading during construction. It forwards loading changes to an outer
 * listener and, after the first schedule load ends, scrolls to today's header if there is one.
 * While attached to a window it rebinds both lists when the publish status changes.
 */
package com.sydato.android.admin.sessions.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.admin.sessions.util.PublishStatusUpdater;
import com.sydato.models.ThemeColor;
import com.sydato.module_common.GuideParams;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

import dagger.hilt.android.internal.managers.FragmentComponentManager;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ScheduleRecyclerView extends GuidebookRecyclerView implements ScheduleListAdapter.RefreshListener, ScheduleListAdapter.TodayScrollListener, AppThemeThemeable {

    /**
     * Ensures the automatic scroll to today happens at most once.
     */
    private boolean isFirstLoad = true;
    private Guide guide;
    private ScheduleListAdapter adapter;
    private ScheduleSearchListAdapter searchAdapter;
    private RefreshListener listener;

    private boolean searchMode = false;

    public ScheduleRecyclerView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);

        // In a layout preview the adapters are never created.
        if (isInEditMode()) {
            return;
        }

        // Must run before the adapters are built, since they take the guide; if it fails the guide
        // stays null and refresh does nothing.
        extractIntentExtras();

        adapter = new ScheduleListAdapter(context, guide, this, this);
        searchAdapter = new ScheduleSearchListAdapter(context, guide, this, this);

        setAdapter(adapter);

        // The onRefresh(true) raised here comes before setRefreshListener can be called, so it is
        // not forwarded; the later end-of-load report is.
        adapter.refresh();
    }

    private void extractIntentExtras() {
        if (isInEditMode()) {
            return;
        } else if (((Activity) FragmentComponentManager.findActivity(getContext())).getIntent() == null) {
            return;
        }

        Bundle bundle = ((Activity) FragmentComponentManager.findActivity(getContext())).getIntent().getExtras();

        if (bundle != null) {
            // A bundle that cannot be parsed is logged and leaves the guide null.
            try {
                this.guide = new GuideParams(bundle).getGuide();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    private void scrollToToday() {
        smoothScrollToPosition(adapter.getTodayIndex());
    }

    @Override
    public void applyTheme(AppTheme theme) {
        // Rows get a keyline divider with the base horizontal padding as an argument, and the last
        // row gets one with zero arguments.
        setDivider(theme.get(ThemeColor.ROW_KEYLINE), getResources().getDimensionPixelSize(R.dimen.base_h_padding), 0);
        setLastDivider(theme.get(ThemeColor.ROW_KEYLINE), 0, 0);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registration is tied to attachment, so publish events are received only while the view
        // is on screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        EventBus.getDefault().unregister(this);
    }

    /**
     * Rebinding reruns SessionListItemView.bindObject, which recomputes each row's
     * unpublished-updates marker.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PublishStatusUpdater.PublishStatusUpdate event) {
        adapter.notifyDataSetChanged();
        searchAdapter.notifyDataSetChanged();
    }

    @Override
    public void onFoundToday(int position) {
        scrollToToday();
    }

    @Override
    public void onRefresh(boolean loading) {
        if (listener != null) {
            listener.onRefresh(loading);

            // Acts only at the end of a load, and only when an outer listener is set; isFirstLoad
            // is cleared even when today is absent, so later refreshes never scroll.
            if (!loading && isFirstLoad && !searchMode) {
                isFirstLoad = false;
                if (adapter.containsToday()) {
                    scrollToToday();
                }
            }
        }
    }

    public void refresh() {
        adapter.refresh();
    }

    public void search(String query) {
        // Queries shorter than three characters clear the search results instead of searching.
        if (query.length() >= 3) {
            searchAdapter.search(query);
        } else {
            searchAdapter.clear();
        }
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter being left is cancelled first so its pending pages stop reporting; the swap
     * recycles the existing rows.
     */
    public void setSearchMode(boolean enable) {
        if (searchMode != enable) {
            (searchMode ? searchAdapter : adapter).cancel();
            searchMode = enable;
            swapAdapter(searchMode ? searchAdapter : adapter, true);
        }
    }

    public interface RefreshListener {
        void onRefresh(boolean loading);
    }
}
