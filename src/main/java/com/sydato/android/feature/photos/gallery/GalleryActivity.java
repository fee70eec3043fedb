/*
 * Screen that hosts a single GalleryFragment. Callers use start or newIntent to put the photo id,
 * album id, single-photo flag and guide parameters into intent extras. makeFragment then hands
 * those same extras to the fragment as its arguments. The action bar shows an up button and no
 * title, and the status bar is requested translucent.
 */
package com.sydato.android.feature.photos.gallery;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.sydato.module_common.GuideParams;

/**
 * Hilt_GalleryActivity becomes the actual superclass at build time, and it extends the
 * SingleFragmentModuleActivity named here.
 */
@dagger.hilt.android.AndroidEntryPoint(com.sydato.module_common.activity.SingleFragmentModuleActivity.class)
public class GalleryActivity extends Hilt_GalleryActivity {

  public static final String KEY_PHOTO_ID = "photo_id";
  public static final String KEY_ALBUM_ID = "album_id";
  public static final String KEY_GUIDE_ID = "guide_id";
  public static final String KEY_SINGLE_PHOTO = "single_photo";
  public static final String KEY_INDEX = "index";

  public static void start(int photoId, int albumId, long guideId, boolean singlePhotoAlbum, Context context) {
    context.startActivity(newIntent(photoId, albumId, guideId, singlePhotoAlbum, context));
  }

  public static Intent newIntent(int photoId, int albumId, long guideId, boolean singlePhotoAlbum, Context context) {
    Intent intent = new Intent(context, GalleryActivity.class);
    intent.putExtra(KEY_PHOTO_ID, photoId);
    intent.putExtra(KEY_ALBUM_ID, albumId);
    intent.putExtra(KEY_SINGLE_PHOTO, singlePhotoAlbum);
    // The guide id is stored by GuideParams under a key it chooses, not under KEY_GUIDE_ID, so it
    // has to be read back through GuideParams.
    new GuideParams(guideId).setAsExtras(intent);
    return intent;
  }

  @Override
  protected void initActionBar() {
    super.initActionBar();

    ActionBar actionBar = getSupportActionBar();

    if (actionBar != null) {
      actionBar.setHomeButtonEnabled(true);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setDisplayShowTitleEnabled(false);
    }
  }

  @Override
  protected Fragment makeFragment() {
    GalleryFragment fragment = new GalleryFragment();
    // Every extra written by newIntent, including the ones added by GuideParams, is visible in the
    // fragment's arguments.
    fragment.setArguments(getIntent().getExtras());
    return fragment;
  }

  @Override
  protected boolean isTranslucentStatus() {
    return true;
  }
}
