/*
 * Sends the whole search text to SearchViewPresenter as a String after each edit has been applied.
 * The before and during callbacks stay empty, so the presenter hears of each edit once.
 */
package com.sydato.ui.component.search;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the search text to the presenter.
 */
public class SearchViewPresenterTextWatcher implements TextWatcher {
    private final SearchViewPresenter presenter;

    public SearchViewPresenterTextWatcher(SearchViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        presenter.onTextChanged(s.toString());
    }
}
