/*
 * Drives a sectioned list of guide rows for a search screen, with two sections: local matches
 * under the caller's category title, and remote results under the "other suggestions" header.
 * Callers fill the sections through setSearchResults or addSearchResults. The search view's clear
 * event empties both sections; its back, query-changed and query-submitted events do nothing here.
 * Each non-header row is bound by the base adapter and then given the card type and a fixed
 * "search" download method.
 */
package com.sydato.android.home.list;

import android.content.Context;

import androidx.annotation.StringRes;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.GuideRowView;
import com.sydato.android.home.feed.view.GuideView;
import com.sydato.bindableadapter.BindableHeaderAdapter;
import com.sydato.bindableadapter.BindableViewHolder;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.ui.component.search.SearchViewPresenter;

import java.util.Collections;
import java.util.List;

public class GuideSearchAdapter extends BindableHeaderAdapter<HomeGuide, GuideRowView> implements SearchViewPresenter.SearchListener {

    /**
     * Section keys used for header registration and for every setItems/addItems call, so the
     * constructor and the mutators must agree on them.
     */
    private static final int CATEGORY_LOCAL = 0;
    private static final int CATEGORY_SEARCH_RESULTS = 1;

    private final String categoryName;
    private final String cardType;

    public GuideSearchAdapter(Context context, @StringRes int categoryName, String cardType) {
        this(context, context.getString(categoryName), cardType);
    }

    public GuideSearchAdapter(Context context, String categoryName, String cardType) {
        super(R.layout.home_guide_item_row, R.layout.view_component_row_header_refresh);
        this.cardType = cardType;
        this.categoryName = categoryName;

        addSectionHeader(CATEGORY_LOCAL, categoryName);
        addSectionHeader(CATEGORY_SEARCH_RESULTS, context.getString(R.string.OTHER_SUGGESTIONS));
    }

    /**
     * Appends to the remote section and keeps its existing rows, whereas setSearchResults replaces
     * a section's rows.
     */
    public void addSearchResults(List<HomeGuide> results) {
        addItems(CATEGORY_SEARCH_RESULTS, results);
    }

    @Override
    public void onBack() {

    }

    @Override
    public void onClear() {
        setItems(CATEGORY_LOCAL, Collections.<HomeGuide>emptyList());
        setItems(CATEGORY_SEARCH_RESULTS, Collections.<HomeGuide>emptyList());
    }

    @Override
    public void onQueryChanged(String newText) {

    }

    @Override
    public void onQuerySubmitted(String query) {

    }

    /**
     * The flag picks which single section is replaced; the other section keeps its rows.
     */
    public void setSearchResults(List<HomeGuide> results, boolean isLocalResults) {
        if (isLocalResults) {
            setItems(CATEGORY_LOCAL, results);
        } else {
            setItems(CATEGORY_SEARCH_RESULTS, results);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The base bind runs first, so the overrides below are applied after the row's data is
        // set.
        super.onBindViewHolder(holder, position);
        if (!isSectionHeader(position)) {
            // Header rows are skipped, so only rows inflated from the guide item layout are cast
            // to GuideView.
            GuideView mGuideView = (GuideView)((BindableViewHolder) holder).getItemView();
            mGuideView.setCategory(null);
            mGuideView.setMethodType(cardType);
            mGuideView.setDownloadMethod("search");
        }
    }
}
