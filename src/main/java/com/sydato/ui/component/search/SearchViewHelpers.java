package com.sydato.ui.component.search;

/**
 * What a search box offers the screens that use it: its listeners and its query rules.
 */
public interface SearchViewHelpers {
    void addSearchListener(SearchViewPresenter.SearchListener searchListener);

    void removeSearchListener(SearchViewPresenter.SearchListener searchListener);

    void addSearchFocusListener(SearchViewPresenter.SearchFocusListener searchFocusListener);

    void removeSearchFocusListener(SearchViewPresenter.SearchFocusListener searchFocusListener);

    void setQueryLengthListener(SearchViewPresenter.QueryLengthListener queryLengthListener);

    long getDebounceMillis();

    void setDebounceMillis(long debounceMillis);

    int getMinCharacters();

    void setMinCharacters(int minCharacters);
}
