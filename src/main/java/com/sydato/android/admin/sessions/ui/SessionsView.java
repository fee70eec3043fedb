/*
 * Combines the toolbar, the search bar, pull-to-refresh and the schedule list with an empty state
 * and a loading overlay. Entering search hides the toolbar, shows the search bar and disables
 * swipe refresh; the list switches to search results only once the query is non-empty. Loading
 * reports from the list drive the swipe spinner, the search bar's activity indicator, the overlay
 * and the empty view. A back press leaves search mode first.
 */
package com.sydato.android.admin.sessions.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.sydato.analytics.AnalyticsTrackerUtil;
import com.sydato.analytics.TrackerEventBuilder;
import com.sydato.android.R;
import com.sydato.android.util.EmptyViewHelper;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentEmptyState;
import com.sydato.ui.component.search.ComponentSearchView;
import com.sydato.ui.component.search.SearchViewPresenter;
import com.sydato.ui.util.AppThemeUtil;

public class SessionsView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, ScheduleRecyclerView.RefreshListener {

    /**
     * Matches the three-character threshold that ScheduleRecyclerView.search uses before it
     * searches.
     */
    private static final int MIN_QUERY_LENGTH = 3;
    /**
     * Sets how long typing must pause before the search view delivers a query.
     */
    private static final long QUERY_DELAY_MILLIS = 500L;

    private ScheduleRecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private ComponentEmptyState emptyView;
    private EmptyViewHelper emptyViewHelper;

    private View loadingOverlay;

    private Toolbar toolbar;
    private ComponentSearchView searchView;

    private boolean searchMode = false;
    private boolean isFirstLoad = true;

    public SessionsView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isInSearchMode() {
        return searchMode;
    }

    /**
     * A query length of 0 keeps the schedule adapter in the list.
     */
    private void setSearchMode(boolean enable) {
        setSearchMode(enable, 0);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public boolean onBackPressed() {
        if (isInSearchMode()) {
            setSearchMode(false);
            return true; // nothing else to do; consume the event;
        } else {
            return false; // let something else handle the event;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);

        recyclerView = (ScheduleRecyclerView) findViewById(R.id.recyclerView);

        emptyView = (ComponentEmptyState) findViewById(R.id.emptyView);
        loadingOverlay = findViewById(R.id.loadingOverlay);

        toolbar = (Toolbar) findViewById(R.id.sessionViewToolbar);
        searchView = (ComponentSearchView) findViewById(R.id.searchView);

        setBackgroundColor(AppThemeUtil.getColor(getContext(), R.color.app_bgd));
        // The search bar starts hidden, and the toolbar shows until search is entered.
        searchView.setVisibility(GONE);

        // The recycler has already started loading by now, so only later reports reach this view.
        recyclerView.setRefreshListener(this);

        swipeRefreshLayout.setOnRefreshListener(this);

        emptyViewHelper = new EmptyViewHelper(recyclerView, emptyView);

        searchView.setMinCharacters(MIN_QUERY_LENGTH);
        searchView.setDebounceMillis(QUERY_DELAY_MILLIS);
        searchView.addSearchListener(new SearchViewPresenter.SearchListener() {
            @Override
            public void onBack() {
                setSearchMode(false);
            }

            @Override
            public void onClear() {
                // Clearing keeps search mode but uses length 0, so the list returns to the
                // schedule and the plain empty-state texts.
                setSearchMode(true, 0);
            }

            @Override
            public void onQueryChanged(String query) {
                // Search mode is set before searching so the search adapter is in place when its
                // results arrive.
                setSearchMode(true, query.length());
                recyclerView.search(query);
            }

            @Override
            public void onQuerySubmitted(String query) {
                setSearchMode(true, query.length());
                recyclerView.search(query);
            }
        });

        // Updates the empty-state text and the adapter choice on every keystroke, before the
        // debounced query fires.
        searchView.setQueryLengthListener(new SearchViewPresenter.QueryLengthListener() {
            @Override
            public void onQueryLengthChanged(int length) {
                setSearchMode(true, length);
            }
        });
    }

    public boolean onOptionsItemSelected(final MenuItem item) {
        if (item.getItemId() == R.id.search) {
            setSearchMode(true);
            searchView.focusEditText();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onRefresh() {
        recyclerView.refresh();
    }

    public void refresh() {
        recyclerView.refresh();
    }

    public void trackSessionsView() {
        AnalyticsTrackerUtil.trackEvent(new TrackerEventBuilder()
                .setEvent("MobileAdminSessionsView")
                .addProperty("guide_id", GlobalsUtil.GUIDE_ID)
                .addProperty("organization_id", GlobalsUtil.GUIDE_OWNER_ID)
                .build()
        );
    }

    private void setSearchMode(boolean enabled, int queryLength) {
        // For example, length 2 shows the short-query texts and attaches the empty view, while
        // length 5 shows the search texts and leaves attaching to onRefresh(false).
        searchMode = enabled;

        toolbar.setVisibility(enabled ? GONE : VISIBLE);
        searchView.setVisibility(enabled ? VISIBLE : GONE);

        // A query length of 0 leaves the schedule adapter showing, even while the search bar is
        // open.
        recyclerView.setSearchMode(enabled && queryLength > 0);
        swipeRefreshLayout.setEnabled(!enabled);

        int title;
        int message;

        if (enabled && queryLength > 0) {
            title = queryLength >= MIN_QUERY_LENGTH
                    ? R.string.NO_SESSIONS_SEARCH_TITLE
                    : R.string.NO_SESSIONS_SEARCH_SHORT_QUERY_TITLE;

            message = queryLength >= MIN_QUERY_LENGTH
                    ? R.string.NO_SESSIONS_SEARCH_MESSAGE
                    : R.string.NO_SESSIONS_SEARCH_SHORT_QUERY_MESSAGE;
        }

        else {
            title = R.string.NO_SESSIONS_TITLE;
            message = R.string.NO_SESSIONS_MESSAGE;
        }

        if (emptyViewHelper != null) {
            // The helper is detached before any attach, so it is never attached twice.
            emptyViewHelper.detach();

            // Only show empty view for short queries.
            if (queryLength < MIN_QUERY_LENGTH) {
                emptyViewHelper.attach();
            }
        }

        emptyView.setTitle(getResources().getString(title));
        emptyView.setSubtitle(getResources().getString(message));
    }

    @Override
    public void onRefresh(boolean loading) {
        if (loading) {
            // Hides the empty view while data loads so it does not flash before results arrive.
            emptyViewHelper.detach();
        }

        if (!searchMode) {
            swipeRefreshLayout.setRefreshing(loading);

        } else {
            // In search mode activity shows on the search bar, and any swipe spinner left from a
            // schedule refresh is stopped.
            searchView.setIsActive(loading);

            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        }

        // Hide loading overlay only once.
        if (!searchMode && isFirstLoad && !loading) {
            loadingOverlay.setVisibility(GONE);
            isFirstLoad = false;
        }

        // In search mode the overlay follows loading in both directions, while in schedule mode it
        // is only ever hidden.
        if (searchMode) {
            loadingOverlay.setVisibility(loading ? VISIBLE : GONE);
        } else {
            if (!loading) {
                loadingOverlay.setVisibility(GONE);
            }
        }

        if (!loading) {
            // The empty view is reattached after each load ends so it reflects the final item
            // count.
            emptyViewHelper.attach();
        }
    }
}
