/*
 * Binds one comment row: the author's avatar and name, the comment text with clickable tags, the
 * creation time, the divider style and the click handlers. Tapping the row passes the comment's
 * author to onUserClickedCallback. A long press opens an overflow menu for the comment, placed by
 * x and y offsets read from dimension resources. setLastComment switches between two divider
 * views, so the last comment shows a different divider from the others.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.feed.card.Comment;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.util.ActionBarUtil;

public class ViewHolderComment extends RecyclerView.ViewHolder {

    private TextView nameView;
    private TextView commentView;
    public DateTimeTextView commentTimeStamp;

    public ImageView avatarView;
    public View divider;
    private View lastDivider;

    private PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;

    ViewHolderComment(ViewGroup parent, PublicProfileLauncher.OnUserClickedCallback onUserClickCallback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.comments_cell, parent, false));

        nameView = (TextView) itemView.findViewById(R.id.userName);
        commentView = (TextView) itemView.findViewById(R.id.userComment);
        commentTimeStamp = (DateTimeTextView) itemView.findViewById(R.id.commentTimeStamp);
        avatarView = (ImageView) itemView.findViewById(R.id.commentAvatar);
        divider =  itemView.findViewById(R.id.commentDivider);
        lastDivider = itemView.findViewById(R.id.lastCommentDivider);
        this.onUserClickedCallback = onUserClickCallback;
    }

    /**
     * Exactly one of the two dividers is visible: the regular one for inner comments and
     * lastDivider for the final one.
     */
    private void setLastComment(boolean isLastComment){
        divider.setVisibility(isLastComment ? View.GONE : View.VISIBLE);
        lastDivider.setVisibility(isLastComment ? View.VISIBLE : View.GONE);
    }

    public void configure(final Comment model, boolean isLastComment, BlocklistInfo blocklistInfo) {
        // A null model binds nothing, so the holder keeps whatever it showed before.
        if(itemView != null && model != null) {
            final Context context = itemView.getContext();

            // Without an author the avatar and name are left unchanged, but the text, time,
            // dividers and handlers are still set.
            if(model.getAuthor() != null) {
                String avatarUrl = model.getAuthor().getAvatar();
                ActionBarUtil.setAvatarThumbnail(context, avatarView, avatarUrl, model.getAuthor().getFirstName(), false);
                nameView.setText(model.getAuthor().getName(context));
            }

            FeedViewHelper.setTextWithClickableTags(this.itemView.getContext(), commentView, model, this.onUserClickedCallback);
            commentTimeStamp.setDate(model.getCreatedAt());
            setLastComment(isLastComment);
            // The click handler reads the author at click time and passes it on even when it is
            // null.
            this.itemView.setOnClickListener((view) -> this.onUserClickedCallback.onUserClicked(model.getAuthor()));

            // Menu offsets are read from dimension resources and truncated to int before being
            // passed to the listener.
            this.itemView.setOnLongClickListener(new OnPostOverFlowSelectedListener(this.itemView.getContext(),
                    model,
                    (int) this.itemView.getContext().getResources().getDimension(R.dimen.feed_comment_spinner_offset_x),
                    (int) this.itemView.getContext().getResources().getDimension(R.dimen.feed_comment_spinner_offset_y),
                    false,
                    blocklistInfo));
        }

    }
}
