/*
 * Lists locations using two adapters, one for the full list and one for search results, and swaps
 * between them as the search query changes. Each adapter's loading and empty callbacks are wrapped
 * so only the adapter matching the current mode reaches the outside listeners. The searchMode flag
 * is the shared state read by both the swap and those filters.
 */
package com.sydato.android.admin.sessions.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;

import com.sydato.android.admin.sessions.util.LocationAdapter;
import com.sydato.android.admin.sessions.util.LocationSearchAdapter;
import com.sydato.models.ThemeColor;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;
import com.sydato.ui.ui.recyclerview.GuidebookRecyclerView;

public class LocationRecyclerView extends GuidebookRecyclerView implements SearchView.OnQueryTextListener, SearchView.OnCloseListener, AppThemeThemeable {

    public interface OnLoadingListener {
        void onLoading(boolean loading);
    }

    public interface OnSearchModeChangedListener {
        void onSearchModeChanged(boolean isInSearchMode);
    }

    public interface OnEmptyListener {
        void onEmpty(boolean empty);
    }

    /**
     * Queries shorter than this are never sent to the search adapter.
     */
    private static final int MIN_QUERY_LENGTH = 3;

    private LocationAdapter adapter;
    private LocationSearchAdapter searchAdapter;
    private OnLoadingListener onLoadingListener;
    private OnSearchModeChangedListener onSearchModeChangedListener;
    private OnEmptyListener onEmptyListener;
    private boolean searchMode;

    public LocationRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        setHasFixedSize(true);
        setNestedScrollingEnabled(false);

        // Both adapters are built for the guide id held in GlobalsUtil, cast to int.
        adapter = new LocationAdapter(context, (int) GlobalsUtil.GUIDE_ID);
        searchAdapter = new LocationSearchAdapter(context, (int) GlobalsUtil.GUIDE_ID);

        adapter.setOnEmptyListener(locationEmptyListener);
        adapter.setOnLoadingListener(locationLoadingListener);

        searchAdapter.setOnEmptyListener(searchEmptyListener);
        searchAdapter.setOnLoadingListener(searchLoadingListener);

        setAdapter(adapter);
    }

    /**
     * Before swapping, it resets outside loading to false and reports the emptiness of the adapter
     * about to be shown, so the listeners reflect the list now visible and not the one just left.
     */
    private void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;

        if (onLoadingListener != null) onLoadingListener.onLoading(false);
        if (onEmptyListener != null) {
            onEmptyListener.onEmpty((searchMode ? searchAdapter : adapter).isEmpty());
        }
        if (onSearchModeChangedListener != null) onSearchModeChangedListener.onSearchModeChanged(searchMode);

        swapAdapter((searchMode ? searchAdapter : adapter), false);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Submitting searches only with three or more characters; it always returns true, so the
        // event counts as handled.
        if (!TextUtils.isEmpty(query) && query.length() >= MIN_QUERY_LENGTH) {
            searchAdapter.search(query);
        }

        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // An empty query returns to the full list. One or two characters, such as "ab", enter
        // search mode with cleared results. Three or more, such as "abc", run a search on every
        // keystroke.
        if (TextUtils.isEmpty(newText)) {
            setSearchMode(false);
        } else if (newText.length() < MIN_QUERY_LENGTH) {
            setSearchMode(true);
            searchAdapter.clear();
        } else {
            setSearchMode(true);
            searchAdapter.search(newText);
        }

        return true;
    }

    @Override
    public boolean onClose() {
        // Returning false leaves SearchView's default close behaviour in place.
        return false;
    }

    @Override
    public void applyTheme(AppTheme appTheme) {
        // Uses the theme's row keyline colour for both divider setters.
        int keyLineColor = appTheme.get(ThemeColor.ROW_KEYLINE);
        setDivider(keyLineColor);
        setLastDivider(keyLineColor);
    }

    private LocationAdapter.OnLoadingListener locationLoadingListener = new LocationAdapter.OnLoadingListener() {
        @Override
        public void onLoading(boolean loading) {
            // Loading reports from the full-list adapter are dropped while in search mode.
            if (!searchMode && onLoadingListener != null) onLoadingListener.onLoading(loading);
        }
    };
    private LocationAdapter.OnLoadingListener searchLoadingListener = new LocationAdapter.OnLoadingListener() {
        @Override
        public void onLoading(boolean loading) {
            // Loading reports from the search adapter pass through only while in search mode.
            if (searchMode && onLoadingListener != null) onLoadingListener.onLoading(loading);
        }
    };

    private LocationAdapter.OnEmptyListener locationEmptyListener = new LocationAdapter.OnEmptyListener() {
        @Override
        public void onEmpty(boolean empty) {
            // Empty reports from the full list are ignored during search, so they cannot override
            // the search result state.
            if (!searchMode && onEmptyListener != null) onEmptyListener.onEmpty(empty);
        }
    };

    private LocationAdapter.OnEmptyListener searchEmptyListener = new LocationAdapter.OnEmptyListener() {
        @Override
        public void onEmpty(boolean empty) {
            // Empty reports from searches pass through only in search mode.
            if (searchMode && onEmptyListener != null) onEmptyListener.onEmpty(empty);
        }
    };

    public void setOnLoadingListener(OnLoadingListener onLoadingListener) {
        this.onLoadingListener = onLoadingListener;
    }

    public void setOnSearchModeChangedListener(OnSearchModeChangedListener onSearchModeChangedListener) {
        this.onSearchModeChangedListener = onSearchModeChangedListener;
    }

    public void setOnEmptyListener(OnEmptyListener onEmptyListener) {
        this.onEmptyListener = onEmptyListener;
    }

    /**
     * Clears search results without changing the mode or swapping adapters.
     */
    public void clearSearch() {
        searchAdapter.clear();
    }

    /**
     * Reloads only the full-list adapter; search results are left as they are.
     */
    public void refresh() {
        adapter.refresh();
    }
}
