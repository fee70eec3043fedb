/*
 * Binds an attendee post card: the message with clickable tags, the author's name, avatar and
 * profile text, the creation time, the attached photo with its upload status, and the shared
 * footer. If the post carries a local bitmap and a local album id, and PhotoUtil's progress set
 * does not already hold its id, configure() records the id and starts a
 * PhotoPostUploaderTaskHelper. It passes this holder to the helper as its PhotoUploadListener. The
 * listener callbacks dim the post container while an upload runs and restore full opacity when it
 * completes.
 */
package com.sydato.android.feed.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.util.PhotoUtil;
import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.attendees.publicprofile.PublicProfileLauncher;
import com.sydato.models.feed.card.Post;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.DateTimeTextView;
import com.sydato.ui.util.ActionBarUtil;

/**
 * A <code>ViewHolder</code> that represents an attendee post.
 */
public class ViewHolderPost extends RecyclerView.ViewHolder implements PhotoPostUploaderTaskHelper.PhotoUploadListener {

    private LinearLayout postContainer;
    private ProgressBar uploadProgressBar;
    private TextView messageText;
    private TextView nameText;
    private ImageView avatar;
    private TextView profileText;
    private DateTimeTextView timeText;
    private ImageView postImage;
    private View postImageViewContainer;
    private TextView imageLoadingText;
    private ComponentButton retryUploadButton;

    /**
     * Held from the constructor and passed to the tag text and footer helpers, which use it when a
     * user is tapped.
     */
    private PublicProfileLauncher.OnUserClickedCallback onUserClickedCallback;

    public ViewHolderPost(ViewGroup parent, PublicProfileLauncher.OnUserClickedCallback userClickedCallback) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.feed_card_post, parent, false));
        postContainer = itemView.findViewById(R.id.postContainer);
        uploadProgressBar = itemView.findViewById(R.id.uploadPhotoPostProgress);
        messageText = itemView.findViewById(R.id.postMessage);
        nameText = itemView.findViewById(R.id.postAuthorName);
        avatar = itemView.findViewById(R.id.postAvatar);
        profileText = itemView.findViewById(R.id.postAuthorTitle);
        timeText = itemView.findViewById(R.id.postTime);
        postImage = itemView.findViewById(R.id.postCommentImage);
        postImageViewContainer = itemView.findViewById(R.id.postImageViewContainer);
        imageLoadingText = itemView.findViewById(R.id.loadingImageText);
        retryUploadButton = itemView.findViewById(R.id.retryUploadButton);
        onUserClickedCallback = userClickedCallback;
    }

    public void configure(Post feedCard, boolean reportFooterEnabled, BlocklistInfo blocklistInfo) {
        Context context = itemView.getContext();
        // Set on every bind, before the helpers below receive the bar.
        uploadProgressBar.setIndeterminate(true);

        if (!TextUtils.isEmpty(feedCard.getText())) {
            FeedViewHelper.setTextWithClickableTags(itemView.getContext(), messageText, feedCard, onUserClickedCallback);
            messageText.setVisibility(View.VISIBLE);
        } else {
            messageText.setVisibility(View.GONE);
        }

        // Without an author, the name, avatar and profile views keep whatever an earlier bind set.
        if (feedCard.getAuthor() != null) {
            nameText.setText(feedCard.getAuthor().getName(context));
            ActionBarUtil.setAvatarThumbnail(context, avatar, feedCard.getAuthor().getAvatar(),
                                             feedCard.getAuthor().getFirstName(), false);
            FeedViewHelper.setAppProfileText(feedCard.getAuthor().getAppProfile(), profileText);
        }

        timeText.setDate(feedCard.getCreatedAt());

        FeedViewHelper.setFeedCardPostPhotoAndUploadStatus(this, context, feedCard, uploadProgressBar, postImage,
                                                           postImageViewContainer);

        FeedViewHelper.configureFeedCardFooter(this, feedCard, reportFooterEnabled, onUserClickedCallback, blocklistInfo);

        // if the uploadData for this feedCard is present kick off an uploader
        boolean shouldStartAsyncUpload =
                feedCard.getLocalAlbumId() != -1 &&
                feedCard.getLocalBitmap() != null &&
                !PhotoUtil.isIdInPhotoPostUploadProgressSet(feedCard.getId());

        // A local album id of -1 means there is nothing to upload. The progress-set check keeps a
        // rebind of the same card, for example after scrolling, from starting a second upload.
        if (shouldStartAsyncUpload) {

            final PhotoPostUploaderTaskHelper photoPostUploaderTaskHelper =
                    new PhotoPostUploaderTaskHelper(context, this, feedCard, feedCard.getText(), uploadProgressBar,
                                                    postImage, imageLoadingText, feedCard.getLocalBitmap(),
                                                    feedCard.getLocalAlbumId(),
                                                    retryUploadButton, feedCard.getTags(), feedCard.getId());

            // The id is added before beginPhotoUpload, so the set already holds it once the upload
            // begins.
            PhotoUtil.setIdToPhotoPostUploadProgressSet(feedCard.getId());
            photoPostUploaderTaskHelper.beginPhotoUpload();
        } else if (feedCard.getLocalBitmap() != null && feedCard.getLocalBitmap().isRecycled() ||
            feedCard.getLocalBitmap() == null) { // if the bitmap is already recycled or null remove the upload progress bar
            // When the bitmap is live but its upload is already recorded, the bar keeps whatever
            // visibility the photo helper gave it.
            uploadProgressBar.setVisibility(View.GONE);
        }

    }

    @Override
    public void onPhotoUploadComplete() {
        postContainer.setAlpha(1.0f);
    }

    /**
     * The uploader calls this listener method when an upload starts; 0.4 alpha dims the whole
     * post, text included, until onPhotoUploadComplete sets it back to 1.
     */
    @Override
    public void onPhotoUploadStarted() {
        postContainer.setAlpha(0.4f);
    }
}
