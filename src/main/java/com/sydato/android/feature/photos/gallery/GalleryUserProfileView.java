/*
 * Shows a photo author's avatar and username, or hides itself when the photo has no username.
 * onFinishInflate looks up the two child views, so bind works only on a view that has been
 * inflated.
 */
package com.sydato.android.feature.photos.gallery;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.models.AlbumPhoto;
import com.sydato.ui.util.ActionBarUtil;

public class GalleryUserProfileView extends LinearLayout {
  private ImageView profileImage;
  private TextView username;

  public GalleryUserProfileView(Context context) {
    super(context);
  }

  public GalleryUserProfileView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * The photo must be non-null, because its username is read without a check.
   */
  public void bind(AlbumPhoto photo) {
    // A photo with a null or empty username hides the whole view. A photo with a username makes
    // it visible again.
    if (TextUtils.isEmpty(photo.getUsername())) {
      this.setVisibility(GONE);
    } else {
      this.setVisibility(VISIBLE);
      username.setText(photo.getUsername());
      // The avatar name is the author's first name when an author exists and that name is
      // non-empty; otherwise it is the username. For example, an author with an empty first name
      // falls back to the username.
      ActionBarUtil.setAvatarThumbnail(getContext(),
          profileImage,
          photo.getUserAvatar(),
          photo.getAuthor() != null
              ? !TextUtils.isEmpty(photo.getAuthor().getFirstName())
              ? photo.getAuthor().getFirstName()
              : photo.getUsername()
              : photo.getUsername(),
          false);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    profileImage = (ImageView) findViewById(R.id.profileImage);
    username = (TextView) findViewById(R.id.username);
  }
}
