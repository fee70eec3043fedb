package com.sydato.ui.component.search;

import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The logic of a search box, apart from its views: it tells its listeners when the query changes
 * (once the user stops typing for the debounce time, and only from the minimum length on), when it
 * is submitted, cleared or left with the back button, and when the box gains the focus.
 */
public class SearchViewPresenter {

    public interface SearchListener {
        void onBack();

        void onClear();

        void onQueryChanged(String newQuery);

        void onQuerySubmitted(String query);
    }

    public interface SearchFocusListener {
        void onSearchFocused();
    }

    public interface QueryLengthListener {
        void onQueryLengthChanged(int length);
    }

    /**
     * Runs work later on the thread of the views.
     */
    public interface Handler {
        void postDelayed(Runnable runnable, long delayMillis);

        void removeCallbacks(Runnable runnable);
    }

    /**
     * What the presenter needs of the search box's views.
     */
    public interface View {
        void attachTextWatcher();

        void detachTextWatcher();

        String getSearchText();

        void hideKeyboard();

        void showKeyboard();

        void refreshActiveStateIndicator(boolean isActive);

        void refreshClear(boolean isShowingClear);

        void setClearVisibility(boolean clearVisibility);

        void setSearchText(String text);
    }

    private final List<SearchListener> searchListeners = new ArrayList<>();
    private final List<SearchFocusListener> searchFocusListeners = new ArrayList<>();
    private QueryLengthListener queryLengthListener;
    private View view;
    private Handler handler;
    private long debounceMillis;
    private int minCharacters;
    private String pendingQuery = "";

    private final Runnable notifyQueryChanged = new Runnable() {
        @Override
        public void run() {
            for (SearchListener listener : new ArrayList<>(searchListeners)) {
                listener.onQueryChanged(pendingQuery);
            }
        }
    };

    public void setView(View view, Handler handler) {
        this.view = view;
        this.handler = handler;
    }

    public void addSearchListener(SearchListener listener) {
        searchListeners.add(listener);
    }

    public void removeSearchListener(SearchListener listener) {
        searchListeners.remove(listener);
    }

    public void addSearchFocusListener(SearchFocusListener listener) {
        searchFocusListeners.add(listener);
    }

    public void removeSearchFocusListener(SearchFocusListener listener) {
        searchFocusListeners.remove(listener);
    }

    public void setQueryLengthListener(QueryLengthListener listener) {
        this.queryLengthListener = listener;
    }

    public long getDebounceMillis() {
        return debounceMillis;
    }

    public void setDebounceMillis(long debounceMillis) {
        this.debounceMillis = debounceMillis;
    }

    public int getMinCharacters() {
        return minCharacters;
    }

    public void setMinCharacters(int minCharacters) {
        this.minCharacters = minCharacters;
    }

    /**
     * An emptied box counts as cleared; a shorter query than the minimum is not reported.
     */
    public void onTextChanged(String text) {
        view.refreshClear(!text.isEmpty());
        if (queryLengthListener != null) {
            queryLengthListener.onQueryLengthChanged(text.length());
        }
        handler.removeCallbacks(notifyQueryChanged);
        if (text.isEmpty()) {
            for (SearchListener listener : new ArrayList<>(searchListeners)) {
                listener.onClear();
            }
            return;
        }
        if (text.length() < minCharacters) {
            return;
        }
        pendingQuery = text;
        if (debounceMillis > 0) {
            handler.postDelayed(notifyQueryChanged, debounceMillis);
        } else {
            notifyQueryChanged.run();
        }
    }

    /**
     * The keyboard's search (or done) key submits the query at once.
     */
    public boolean onEditorAction(int actionId) {
        if (actionId != EditorInfo.IME_ACTION_SEARCH && actionId != EditorInfo.IME_ACTION_DONE) {
            return false;
        }
        handler.removeCallbacks(notifyQueryChanged);
        String query = view.getSearchText();
        for (SearchListener listener : new ArrayList<>(searchListeners)) {
            listener.onQuerySubmitted(query);
        }
        view.hideKeyboard();
        return true;
    }

    public void onFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        refreshActiveIndicator(true);
        for (SearchFocusListener listener : new ArrayList<>(searchFocusListeners)) {
            listener.onSearchFocused();
        }
    }

    public void onClearClicked() {
        emptyBox();
        for (SearchListener listener : new ArrayList<>(searchListeners)) {
            listener.onClear();
        }
    }

    public void onBackClicked() {
        emptyBox();
        view.hideKeyboard();
        refreshActiveIndicator(false);
        for (SearchListener listener : new ArrayList<>(searchListeners)) {
            listener.onBack();
        }
    }

    public void refreshActiveIndicator(boolean isActive) {
        view.refreshActiveStateIndicator(isActive);
    }

    /**
     * Empties the box without reporting the change as typing.
     */
    private void emptyBox() {
        handler.removeCallbacks(notifyQueryChanged);
        view.detachTextWatcher();
        view.setSearchText("");
        view.attachTextWatcher();
        view.refreshClear(false);
        if (queryLengthListener != null) {
            queryLengthListener.onQueryLengthChanged(0);
        }
    }
}
