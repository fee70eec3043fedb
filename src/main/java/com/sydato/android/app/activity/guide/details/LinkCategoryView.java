/*
 * LinkCategoryView wraps an inflated category layout made of a title header and a container.
 * setCategory rebuilds the container with one LinkView per link of the category.
 */
package com.sydato.android.app.activity.guide.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.sydato.android.R;

public class LinkCategoryView {
    private final ViewGroup linkContainer;
    private final LayoutInflater inflater;
    private final TextView titleView;
    public LinkCategoryView(View view) {
        titleView = (TextView) view.findViewById(R.id.linkedViewTitle);
        linkContainer = (ViewGroup) view.findViewById(R.id.linkContainer);
        inflater = LayoutInflater.from(view.getContext());

    }
    /**
     * Inflates with attachToRoot false and then adds the view to parent itself, so the caller gets
     * the wrapper back rather than the parent.
     */
    public static LinkCategoryView inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.view_details_linkcategory, parent, false);
        parent.addView(view);
        return new LinkCategoryView(view);
    }

    public void setCategory(LinkCategory category) {
        titleView.setVisibility(category.hasTitle() ? View.VISIBLE : View.GONE);
        // The text is set even when the title is hidden.
        titleView.setText(category.getTitle());
        // Clearing first means calling setCategory again replaces the rows instead of appending
        // duplicates.
        linkContainer.removeAllViews();

        for (Link link : category.getLinks()) {
            LinkView.inflate(inflater, linkContainer).setLink(link);
        }
    }
}
