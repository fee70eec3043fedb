package com.sydato.android.app.activity.guide.details;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import java.util.List;

/**
 * The links section of a details page: one LinkCategoryView a category, in order; hidden when
 * there is no category to show.
 */
public class LinksViewBase extends LinearLayout {

    public LinksViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /**
     * Replaces the shown categories; null or an empty list hides the section.
     */
    public void setLinks(List<LinkCategory> categories) {
        removeAllViews();
        if (categories == null || categories.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (LinkCategory category : categories) {
            LinkCategoryView.inflate(inflater, this).setCategory(category);
        }
    }
}
