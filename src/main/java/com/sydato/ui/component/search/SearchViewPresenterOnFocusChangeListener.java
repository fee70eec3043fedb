/*
 * Forwards each focus gain or loss of the view it is set on to SearchViewPresenter as a bare
 * boolean, without saying which view it was.
 */
package com.sydato.ui.component.search;

import android.view.View;

/**
 * Hands the search field's focus changes to the presenter.
 */
public class SearchViewPresenterOnFocusChangeListener implements View.OnFocusChangeListener {
    private final SearchViewPresenter presenter;

    public SearchViewPresenterOnFocusChangeListener(SearchViewPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        presenter.onFocusChanged(hasFocus);
    }
}
