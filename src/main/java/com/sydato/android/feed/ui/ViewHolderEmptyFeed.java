package com.sydato.android.feed.ui;

import android.view.ViewGroup;

import com.sydato.android.R;

/**
 * The feed's empty state (a feed with no cards), with the add-a-post button unless attendees may
 * not post.
 */
public class ViewHolderEmptyFeed extends ViewHolderEmpty {

    public ViewHolderEmptyFeed(ViewGroup parent, boolean isUserPostingDisabled) {
        super(parent, R.layout.view_empty_feed);
        ((EmptyFeedView) itemView).configure(!isUserPostingDisabled);
    }
}
