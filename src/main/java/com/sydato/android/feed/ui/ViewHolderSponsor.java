/*
 * Binds a sponsor card: the sponsor's name and circle-cropped logo in the header, then the shared
 * card content (image, title, link) and the footer drawn by FeedViewHelper. Both helpers get the
 * user-click callback received at construction.
 */
package com.sydato.android.feed.ui;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.util.ViewUtils;
import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.feed.card.Sponsor;
import com.sydato.ui.util.CircleTransformation;

/**
 * A <code>ViewHolder</code> that represents a sponsor from the feed.
 */
public class ViewHolderSponsor extends RecyclerView.ViewHolder {
    private TextView name;
    private ImageView icon;
    private PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;

    public ViewHolderSponsor(ViewGroup parent, PublicProfileLauncher.OnUserClickedCallback userClickedCallback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_sponsor, parent, false));

        name = itemView.findViewById(R.id.feedCardSponsorName);
        icon = itemView.findViewById(R.id.feedCardSponsorIcon);
        onUserClickedCallback = userClickedCallback;
    }

    /**
     * sponsor must be non-null, since its getters are called without any check.
     */
    public void configure(Sponsor sponsor, boolean reportFooterEnabled, BlocklistInfo blocklistInfo) {

        //Set the name+icon for the sponsor
        name.setText(sponsor.getName());
        // The null first argument and both flags are passed straight to ViewUtils.setImage, and
        // CircleTransformation crops the logo to a circle.
        ViewUtils.setImage(null, icon, sponsor.getLogoUrl(), false, true, new CircleTransformation());

        //Set its image+title+url
        FeedViewHelper.setFeedCardContent(itemView, sponsor, sponsor.getImageUrl(), sponsor.getTitle(), sponsor.getUrl(), onUserClickedCallback);

        //Set the card footer
        FeedViewHelper.configureFeedCardFooter(this, sponsor, reportFooterEnabled, onUserClickedCallback, blocklistInfo);
    }
}
