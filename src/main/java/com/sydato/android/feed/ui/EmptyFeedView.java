package com.sydato.android.feed.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.sydato.android.R;
import com.sydato.android.messaging.event.OpenCreatePostEvent;
import com.sydato.ui.component.ComponentEmptyState;

import org.greenrobot.eventbus.EventBus;

/**
 * This is the empty state for the feed. It contains the add a post button
 */
public class EmptyFeedView extends FrameLayout {
    public EmptyFeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any earlier listener and visibility are reset first, so calling this again with false hides
     * a button that was shown.
     */
    public void configure(boolean showAddPostButton) {
        if(isInEditMode()) {
            return; // in xml view, nothing to do
        }

        final ComponentEmptyState emptyStateView = findViewById(
                R.id.emptyFeedView //app error if not found
        );
        final View button = emptyStateView.getButton();
        if(button != null) { // app error if did not find with id in xml
            button.setVisibility(GONE);
            if (showAddPostButton) {
                button.setVisibility(VISIBLE);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tap only posts an OpenCreatePostEvent; whatever subscribes to that
                        // event opens the post editor.
                        EventBus.getDefault().post(new OpenCreatePostEvent());
                    }
                });
            }
        }
    }
}
