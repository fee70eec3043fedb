/*
 * Builds the whole item list once, in the constructor. It maps each item class to a card view and
 * layout, reads the current space's guides, and passes one flat list to the delegate adapter,
 * which picks each row's card by its item's class.
 */
package com.sydato.android.home.list;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.HomeFeedItem;
import com.sydato.android.home.feed.model.LastOpenedGuideItem;
import com.sydato.android.home.feed.model.MyGuidesItem;
import com.sydato.android.home.feed.model.MyGuidesRowItem;
import com.sydato.android.home.feed.view.LastOpenedGuideCard;
import com.sydato.android.home.feed.view.MyGuidesRowCard;
import com.sydato.android.home.feed.view.header.MyGuidesHeaderView;
import com.sydato.bindableadapter.Delegate;
import com.sydato.bindableadapter.DelegateAdapter;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.home.HomeGuide;
import com.sydato.persistence.home.HomeGuideFactory;
import com.sydato.persistence.spaces.SpacesManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The My guides page's list: the guide opened last on top, then a row for each of the current
 * space's guides on the device. Made anew for each space.
 */
public class MyGuidesFeedAdapter extends DelegateAdapter<HomeFeedItem> {

    public MyGuidesFeedAdapter() {
        // The delegates are registered before setItems so that each item added below finds its
        // card and layout; there is one delegate for each of the three item classes used.
        registerDelegate(new Delegate<>(LastOpenedGuideItem.class, LastOpenedGuideCard.class, R.layout.home_feed_last_opened_guide));
        registerDelegate(new Delegate<>(MyGuidesItem.class, MyGuidesHeaderView.class, R.layout.my_guides_header));
        registerDelegate(new Delegate<>(MyGuidesRowItem.class, MyGuidesRowCard.class, R.layout.my_guides_row_view));

        // The guides are read only here, so guides added after construction do not show until a
        // new adapter is built.
        List<HomeGuide> guides = HomeGuideFactory.utilGuidesToHomeGuides(
                GuideSet.forSpace(SpacesManager.get().getCurrentSpace().getUid()));
        List<HomeFeedItem> items = new ArrayList<>();
        // With no guides the list stays empty, with neither the last-opened card nor the header.
        // With three guides it holds five items: the last-opened card, the header, then three rows
        // in the order of the guide list.
        if (!guides.isEmpty()) {
            items.add(new LastOpenedGuideItem());
            items.add(new MyGuidesItem());
            for (HomeGuide guide : guides) {
                items.add(new MyGuidesRowItem(guide));
            }
        }
        setItems(items);
    }
}
