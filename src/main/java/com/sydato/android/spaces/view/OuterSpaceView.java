/*
 * A scroll view whose single vertical LinearLayout holds rows that refresh rebuilds from
 * SpacesManager. refresh runs when the view is attached, and again on each SpaceChangedEvent or
 * SpacesUpdatedEvent. EventBus delivers those on the main thread, but only while the view is
 * registered, between attach and detach.
 */
package com.sydato.android.spaces.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.app.activity.discovery.AboutFooterView;
import com.sydato.persistence.Space;
import com.sydato.persistence.spaces.SpacesManager;
import com.sydato.persistence.spaces.events.SpaceChangedEvent;
import com.sydato.persistence.spaces.events.SpacesUpdatedEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The home screen's space drawer: the current space's header, the spaces on the device (the
 * current one marked, the others to switch to), a row to find more spaces and the about footer.
 * It is rebuilt when the spaces or the current space change.
 */
public class OuterSpaceView extends ScrollView {
    private final LinearLayout content;

    public OuterSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // A ScrollView takes one direct child, so every row goes into content.
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void refresh() {
        // Clearing first keeps rows from piling up on each refresh.
        content.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        SpacesManager spacesManager = SpacesManager.get();
        // With no spaces on the device the drawer stays empty, and getCurrentSpace is not reached.
        if (spacesManager.getSpaces().isEmpty()) {
            return;
        }
        // Each layout is inflated against content without attaching, so it takes content's layout
        // params and is then added in order.
        content.addView(inflater.inflate(R.layout.view_outer_space_header, content, false));

        TextView mySpacesHeader = (TextView) inflater.inflate(R.layout.view_space_drawer_my_spaces_header, content, false);
        mySpacesHeader.setText(R.string.MY_SPACES);
        content.addView(mySpacesHeader);

        String currentUid = spacesManager.getCurrentSpace().getUid();
        for (Space space : spacesManager.getSpaces()) {
            OuterSpaceItemView item = (OuterSpaceItemView) inflater.inflate(R.layout.view_space_drawer_item, content, false);
            // Example: with spaces A and B and B current, A gets a switch button and B the active
            // mark.
            item.setSpace(space, space.getUid().equals(currentUid));
            content.addView(item);
        }
        content.addView(inflater.inflate(R.layout.view_space_drawer_find_space, content, false));
        content.addView(new AboutFooterView(getContext(), null));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Refreshing before registering shows the current state even if no event ever arrives.
        refresh();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering before super ends event delivery to a view that is leaving the window.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpaceChangedEvent event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SpacesUpdatedEvent event) {
        refresh();
    }
}
