/*
 * Passes the keyboard's action id from the search field to SearchViewPresenter and returns its
 * answer, which tells the field whether the action was handled.
 */
package com.sydato.ui.component.search;

import android.view.KeyEvent;
import android.widget.TextView;

/**
 * Hands the keyboard's action key to the presenter.
 */
public class SearchViewPresenterOnEditorActionListener implements TextView.OnEditorActionListener {
    private final SearchViewPresenter presenter;

    public SearchViewPresenterOnEditorActionListener(SearchViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        return presenter.onEditorAction(actionId);
    }
}
