package com.sydato.android.home.list;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.GuideRowView;
import com.sydato.bindableadapter.BindableAdapter;
import com.sydato.bindableadapter.BindableViewHolder;
import com.sydato.persistence.home.HomeGuide;

/**
 * Guide rows of one category, a "view all" list or the user's own guides. Each row carries the
 * card type it was listed under, for the download details it opens.
 */
public class CategoryGuideAdapter extends BindableAdapter<HomeGuide, GuideRowView> {

    private final String cardType;

    /**
     * The title and the view-all flag name the list the rows come from; the rows themselves take
     * only the card type.
     */
    public CategoryGuideAdapter(String title, String cardType, boolean isViewAll) {
        super(R.layout.home_guide_item_row);
        this.cardType = cardType;
    }

    @Override
    public void onBindBindableViewHolder(BindableViewHolder<HomeGuide, GuideRowView> bindableViewHolder, HomeGuide guide) {
        bindableViewHolder.getItemView().setMethodType(cardType);
        super.onBindBindableViewHolder(bindableViewHolder, guide);
    }
}
