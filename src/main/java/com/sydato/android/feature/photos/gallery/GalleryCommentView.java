/*
 * Shows a photo's comment count with an icon and opens the post detail when either one is tapped.
 * onFinishInflate looks up both child views and attaches the listeners, so it must run before
 * bind. bind stores the photo, resets the label, cancels any earlier request and enqueues a
 * comments request for the new photo. The callback ignores replies from any call other than
 * commentsCall. updateComments shows a plural label with a filled icon when the count is positive,
 * and the plain label with an outline icon otherwise.
 */
package com.sydato.android.feature.photos.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.sydato.android.R;
import com.sydato.android.rest.api.FeedApi;
import com.sydato.android.rest.response.GetCommentsResponse;
import com.sydato.android.util.FeedUtil;
import com.sydato.models.AlbumPhoto;
import com.sydato.models.NaturalKey;
import com.sydato.models.feed.card.Comment;
import com.sydato.persistence.util.GlobalsUtil;
import com.sydato.rest.Settings;
import com.sydato.rest.rest.RetrofitProvider;
import com.sydato.ui.util.DrawableUtil;
import com.sydato.util.ToastUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GalleryCommentView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {
  public TextView photoCommentCount;
  public ImageView commentImage;
  /**
   * Null until bind receives a photo; onClick does nothing while this is null.
   */
  protected AlbumPhoto albumPhoto;
  FeedApi feedApi;
  /**
   * Identifies the only request whose reply is applied; it is replaced on each bind with a
   * non-null photo.
   */
  Call<GetCommentsResponse> commentsCall;

  public GalleryCommentView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void bind(AlbumPhoto photo) {
    this.albumPhoto = photo;
    // A null photo only clears albumPhoto; the label, the icon and commentsCall are left as they
    // were.
    if (photo != null) {
      photoCommentCount.setText(getContext().getString(R.string.COMMENT));
      // A new API client is built on every bind. An earlier request is cancelled and its reply is
      // ignored, so it cannot overwrite a newer photo's count.
      if (commentsCall != null) {
        commentsCall.cancel();
      }
      feedApi = RetrofitProvider.newApi(FeedApi.class, Settings.getAPIHost(this.getContext()));
      // The product identifier comes from the current guide, and the content type value is looked
      // up in NaturalKey.sContentTypeMap for ALBUM_PHOTO.
      commentsCall = feedApi.getComments(
          GlobalsUtil.GUIDE.getProductIdentifier(),
          NaturalKey.sContentTypeMap.get(NaturalKey.ContentType.ALBUM_PHOTO),
          photo.getId()
      );
      // On Android, Retrofit delivers the callback on the main thread by default, so the callbacks
      // below update the views directly.
      commentsCall.enqueue(getCommentsCallback);
    }
  }

  @Override
  public void onClick(View v) {
    if (albumPhoto == null) {
      return;
    }

    FeedUtil.openPostDetail(albumPhoto, v.getContext(), false);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    photoCommentCount = (TextView) findViewById(R.id.photoCommentCount);
    commentImage = (ImageView) findViewById(R.id.photoComment);

    photoCommentCount.setOnClickListener(this);
    commentImage.setOnClickListener(this);
    commentImage.setOnTouchListener(this);
    commentImage.setContentDescription(getResources().getString(R.string.COMMENT));
  }

  Callback<GetCommentsResponse> getCommentsCallback = new Callback<GetCommentsResponse>() {
    @Override
    public void onResponse(Call<GetCommentsResponse> call, Response<GetCommentsResponse> response) {
      // This is an identity check, so a reply for a call that a later bind replaced is dropped
      // even if it arrives.
      if (call != commentsCall) {
        return;
      }
      // Retrofit returns a null body for a non-success status, which shows the error toast; the
      // label keeps the text set in bind.
      GetCommentsResponse commentsResponse = response.body();
      if (commentsResponse != null) {
        List<Comment> comments = commentsResponse.getComments();
        updateComments(comments.size());
      } else {
        ToastUtil.showToastBottom(getContext(), R.string.ERROR);
      }
    }

    @Override
    public void onFailure(Call<GetCommentsResponse> call, Throwable t) {
      if (call != commentsCall) {
        return;
      }
      // A failure of the current call shows the same label and outline icon as a zero count.
      photoCommentCount.setText(getContext().getString(R.string.COMMENT));

      VectorDrawableCompat commentDrawable = DrawableUtil.createVectorDrawable(
          getContext(),
          R.drawable.ic_chat_24
      );
      commentImage.setImageDrawable(commentDrawable);
    }
  };

  @Override
  public boolean onTouch(View v, MotionEvent event) {

    // The icon is dimmed while pressed: ACTION_DOWN sets an alpha of 128 out of 255, and any other
    // action sets it back to 255.
    if (event.getAction() == MotionEvent.ACTION_DOWN) {
      ((ImageView) v).setAlpha(128);
    } else {
      ((ImageView) v).setAlpha(255);
    }

    // Returning false leaves the event unconsumed, so the click listener still receives the tap.
    return false;
  }

  /**
   * For example, a count of 3 gives the COMMENTS plural formatted with 3 and the filled icon,
   * while 0 or a negative count gives the COMMENT label and the outline icon.
   */
  public void updateComments(int candidateCommentCount) {
    if (candidateCommentCount > 0) {
      photoCommentCount.setText(getResources().getQuantityString(
          R.plurals.COMMENTS, candidateCommentCount, candidateCommentCount
      ));
      VectorDrawableCompat commentDrawable = DrawableUtil.createVectorDrawable(
          getContext(),
          R.drawable.ic_chat_filled_24
      );
      commentImage.setImageDrawable(commentDrawable);
    } else {
      photoCommentCount.setText(getContext().getString(R.string.COMMENT));
      VectorDrawableCompat commentDrawable = DrawableUtil.createVectorDrawable(
          getContext(),
          R.drawable.ic_chat_24
      );
      commentImage.setImageDrawable(commentDrawable);
    }
  }

}
