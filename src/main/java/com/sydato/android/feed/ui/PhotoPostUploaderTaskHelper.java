package com.sydato.android.feed.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.feed.misc.PhotoPostUploadTask;
import com.sydato.android.messaging.event.FeedEvent;
import com.sydato.android.util.PhotoUtil;
import com.sydato.models.feed.Tag;
import com.sydato.models.feed.card.Post;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.ui.component.ComponentButton;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * Uploads the photo of a photo post made on this device (a card under a temporary id) from its feed
 * card: the card dims and shows its progress while PhotoPostUploadTask sends it; a failed upload
 * shows the retry button, which starts it again; a finished one shows the server's photo, and the
 * feed puts the server's post in place of the temporary card.
 */
public class PhotoPostUploaderTaskHelper {

    /** The card that shows the upload. */
    public interface PhotoUploadListener {
        void onPhotoUploadStarted();

        void onPhotoUploadComplete();
    }

    private final Context context;
    private final PhotoUploadListener listener;
    private final Post post;
    private final String caption;
    private final ProgressBar progressBar;
    private final ImageView postImage;
    private final TextView loadingText;
    private final Bitmap bitmap;
    private final int albumId;
    private final ComponentButton retryButton;
    private final Map<String, Tag> tags;
    private final int tempPostId;

    public PhotoPostUploaderTaskHelper(Context context, PhotoUploadListener listener, Post post, String caption,
                                       ProgressBar progressBar, ImageView postImage, TextView loadingText, Bitmap bitmap,
                                       int albumId, ComponentButton retryButton, Map<String, Tag> tags, int tempPostId) {
        this.context = context;
        this.listener = listener;
        this.post = post;
        this.caption = caption;
        this.progressBar = progressBar;
        this.postImage = postImage;
        this.loadingText = loadingText;
        this.bitmap = bitmap;
        this.albumId = albumId;
        this.retryButton = retryButton;
        this.tags = tags;
        this.tempPostId = tempPostId;
    }

    public void beginPhotoUpload() {
        listener.onPhotoUploadStarted();
        retryButton.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
        loadingText.setVisibility(View.VISIBLE);
        loadingText.setText(R.string.UPLOADING_PHOTO);
        String productIdentifier = GlobalsUtil.GUIDE != null ? GlobalsUtil.GUIDE.getProductIdentifier() : "";
        new PhotoPostUploadTask(context, progressBar, productIdentifier, albumId, caption, bitmap, this, tags,
                tempPostId, post).execute();
    }

    public void handlePhotoUploadResponse(boolean uploaded) {
        listener.onPhotoUploadComplete();
        progressBar.setVisibility(View.GONE);
        if (uploaded) {
            loadingText.setVisibility(View.GONE);
        } else {
            loadingText.setText(R.string.UPLOAD_FAILED);
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(view -> beginPhotoUpload());
        }
    }

    /** Shows the server's post (with its photo) in place of the temporary card. */
    public void loadImage(Post uploaded) {
        if (uploaded.getPhoto() != null && uploaded.getPhoto().getImage() != null) {
            PhotoUtil.loadPhoto(context, uploaded.getPhoto().getImage().getLargeUrl(),
                    PhotoUtil.getDarkImageBackgroundColor(context), postImage);
        }
        EventBus.getDefault().post(new FeedEvent(uploaded, post, tempPostId, FeedEvent.EventType.UPDATED_POST));
    }
}
