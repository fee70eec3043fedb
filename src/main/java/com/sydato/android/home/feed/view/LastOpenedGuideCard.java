/*
 * Home card for the last opened guide: the header binds the item itself, while the featured guide
 * view gets the item's card type and the first guide from the current space's home guide iterator.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.LastOpenedGuideItem;
import com.sydato.android.home.feed.view.header.LastOpenedGuideHeaderView;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.spaces.SpacesManager;

public class LastOpenedGuideCard extends HomeCard<LastOpenedGuideItem> {
    private LastOpenedGuideHeaderView header;
    private FeaturedGuideView guideView;

    public LastOpenedGuideCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        this.header = (LastOpenedGuideHeaderView) findViewById(R.id.cardHeader);
        this.guideView = (FeaturedGuideView) findViewById(R.id.guide);
    }

    @Override public void bindObject(LastOpenedGuideItem object) {
        GuideSet guideSet = GuideSet.forSpace(SpacesManager.get().getCurrentSpace().getUid());
        header.bindObject(object);
        guideView.setMethodType(object.getCardType());
        // The guide shown comes from the current space's guide set, not from the bound item, and
        // only the first element of the iterator is used.
        guideView.bindObject(guideSet.getHomeIterator().next());
    }
}
