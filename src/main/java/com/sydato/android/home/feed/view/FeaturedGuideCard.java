/*
 * Card that shows one featured guide under a header. bindObject resolves the guide set of the
 * current space. When that set holds the guide in a downloading state, the card shows a guide
 * converted from that entry instead of the feed's copy. While attached to a window, the card
 * listens for GuideSetUpdated events and rebinds the last item so it follows guide set changes.
 */
package com.sydato.android.home.feed.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.sydato.android.R;
import com.sydato.android.home.feed.model.FeaturedGuideItem;
import com.sydato.android.home.feed.view.header.FeaturedGuideCardHeaderView;
import com.sydato.persistence.events.GuideSetUpdated;
import com.sydato.persistence.guideset.GuideSet;
import com.sydato.persistence.guideset.guide.GuideDownloading;
import com.sydato.persistence.home.HomeGuideFactory;
import com.sydato.persistence.spaces.SpacesManager;

import org.greenrobot.eventbus.ThreadMode;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FeaturedGuideCard extends HomeCard<FeaturedGuideItem> {

    private FeaturedGuideView guideView;
    private FeaturedGuideCardHeaderView header;
    private FeaturedGuideItem item;
    private GuideSet guideSet;

    public FeaturedGuideCard(@NonNull Context context,
                             @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is paired with the unregister in onDetachedFromWindow, so a detached card
        // receives no events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Because the event is sticky, the latest GuideSetUpdated is delivered on the main thread as
     * soon as the card registers. That rebinds an item that was bound before attach.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(GuideSetUpdated event) {
        // An event can arrive before any item is bound, for example the sticky event on first
        // attach, and then there is nothing to refresh.
        if (item == null) {
            return;
        }
        bindObject(item);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = findViewById(R.id.cardHeader);
        guideView = findViewById(R.id.guide);
    }

    @Override
    public void bindObject(FeaturedGuideItem object) {
        // The guide set is looked up again on every bind, so a change of current space is picked
        // up on the next event or bind.
        guideSet = GuideSet.forSpace(SpacesManager.get().getCurrentSpace().getUid());
        item = object;
        header.bindObject(object);
        guideView.setDownloadMethod("root");
        guideView.setMethodType(object.getCardType());
        if (guideSet.get(object.getGuide().getProductIdentifier()) instanceof GuideDownloading) {
            guideView.bindObject(HomeGuideFactory.utilGuideToHomeGuide(guideSet.get(object.getGuide().getProductIdentifier())));
        } else {
            guideView.bindObject(object.getGuide());
        }

    }
}
