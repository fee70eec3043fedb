package com.sydato.android.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The banner at the top of a guide's feed: the guide's cover, icon, name, place and dates, one
 * above the other (ViewHolderFeedBanner fills them).
 */
public class FeedBannerView extends LinearLayout {

    public FeedBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
