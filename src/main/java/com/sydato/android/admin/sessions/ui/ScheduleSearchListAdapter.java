package com.sydato.android.admin.sessions.ui;

import android.content.Context;

import com.sydato.persistence.guideset.guide.Guide;

/**
 * The sessions list's search results: the guide's sessions that match a query, grouped by day as
 * ScheduleListAdapter groups the schedule.
 */
public class ScheduleSearchListAdapter extends ScheduleListAdapter {

    public ScheduleSearchListAdapter(Context context, Guide guide, RefreshListener refreshListener, TodayScrollListener todayScrollListener) {
        super(context, guide, refreshListener, todayScrollListener);
    }

    public void search(String query) {
        if (guide == null) {
            return;
        }

        cancelCallIfInProgress();

        if (refreshListener != null) {
            refreshListener.onRefresh(true);
        }

        callInProgress = api.searchSessions(guide.getGuideId(), query);
        callInProgress.enqueue(this);
    }

    /**
     * Drops the results and their days, so that a later search starts its sections afresh.
     */
    @Override
    public void clear() {
        super.clear();
        dateList.clear();
    }
}
