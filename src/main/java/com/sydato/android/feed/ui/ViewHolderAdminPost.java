/*
 * Binds one admin post card in the feed. The constructor inflates the card layout and looks up the
 * title, message, time and icon views once, and configure fills them for each post. Message tags
 * and the shared card footer are handed to FeedViewHelper, together with the user-click callback
 * the holder was created with.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.feed.card.AdminPost;
import com.sydato.persistence.guideset.guide.Guide;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.DateTimeTextView;

public class ViewHolderAdminPost extends RecyclerView.ViewHolder {

    private TextView titleText;
    private TextView messageText;
    private DateTimeTextView timeText;
    private GuideIconView iconImage;

    /**
     * Passed to the clickable message tags and to the footer, so user taps in either place reach
     * the same handler.
     */
    private PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;

    ViewHolderAdminPost(ViewGroup parent, PublicProfileLauncher.OnUserClickedCallback userClickCallback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_admin_post, parent, false));
        this.titleText = (TextView) itemView.findViewById(R.id.adminPostTitle);
        this.messageText = (TextView) itemView.findViewById(R.id.adminPostMessage);
        this.timeText = (DateTimeTextView) itemView.findViewById(R.id.adminPostTime);
        this.iconImage = (GuideIconView) itemView.findViewById(R.id.adminAvatar);
        this.onUserClickedCallback = userClickCallback;
    }

    public void configure(AdminPost post, boolean isLastCard, BlocklistInfo blocklistInfo) {
        // A null title or message leaves that text view as it was.
        if(post.getTitle() != null) {
            titleText.setText(post.getTitle());
        }
        if(post.getMessage() != null) {
            FeedViewHelper.setTextWithClickableTags(itemView.getContext(), messageText, post, this.onUserClickedCallback);
        }
        timeText.setDate(post.getScheduledSendTime());
        // The icon comes from the global current guide, not from the post; with no guide set, the
        // icon is left unchanged.
        Guide guide = GlobalsUtil.GUIDE;
        if(guide != null) {
            iconImage.setGuide(guide);
        }

        // The footer is configured last, using isLastCard and the blocklist info.
        FeedViewHelper.configureFeedCardFooter(this, post, isLastCard, this.onUserClickedCallback, blocklistInfo);
    }
}
