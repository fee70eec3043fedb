/*
 * Holds typed references to the views of the activity_create_post layout, so callers reach them
 * through fields instead of repeated findViewById calls. A caller either inflates the layout
 * through one of the two inflate methods or passes an already inflated tree to bind, and both
 * paths end in bind. bind looks up each child in a fixed order and stops at the first one that is
 * absent, throwing with that view's resource name. Only when every lookup succeeds does it call
 * the private constructor, which just stores the results. The root must be a RelativeLayout, and
 * it is exposed both through getRoot and as the field createPostLayout.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.legacy.widget.Space;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dd.ShadowLayout;
import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentEditText;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.ComponentToolbarSpinner;
import com.sydato.ui.component.Keyline;
import com.sydato.ui.databinding.KeylineFullBinding;

/**
 * Instances do not change once built: each field is final and set once in the constructor, and
 * because the constructor is private, instances come only from bind.
 */
public final class ActivityCreatePostBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is kept private and handed out through getRoot, while
   * createPostLayout refers to the very same object.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView addPhotoButton;

  @NonNull
  public final TextView addPhotoText;

  @NonNull
  public final TextView characterCount;

  @NonNull
  public final LinearLayout createPostAddPhoto;

  @NonNull
  public final RelativeLayout createPostFooter;

  @NonNull
  public final LinearLayout createPostFooterButtonContainer;

  /**
   * Not a separate child view but the root itself, which bind casts into this field.
   */
  @NonNull
  public final RelativeLayout createPostLayout;

  @NonNull
  public final ComponentButton createPostRemainingChars;

  @NonNull
  public final ImageView createPostRemoveTag;

  @NonNull
  public final LinearLayout createPostTagPerson;

  @NonNull
  public final LinearLayout createPostTagSession;

  @NonNull
  public final Space footerSpace;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayPostCreate;

  @NonNull
  public final ComponentProgressIndeterminateOverlay loadingOverlayTagAttendeesList;

  @NonNull
  public final ImageView photoPostImage;

  /**
   * One of two Toolbar fields; bind fills this one from R.id.photoPostToolbar and the field
   * toolbar from R.id.toolbar, so the two refer to different views.
   */
  @NonNull
  public final androidx.appcompat.widget.Toolbar photoPostToolbar;

  @NonNull
  public final ComponentToolbarSpinner photoPostToolbarSpinner;

  @NonNull
  public final AppCompatTextView photoPostToolbarTitle;

  @NonNull
  public final ImageView postAvatar;

  @NonNull
  public final ShadowLayout postDetailCircularAvatarContainer;

  @NonNull
  public final Keyline postTagPersonSeparator;

  @NonNull
  public final Keyline postTagSessionSeparator;

  @NonNull
  public final ComponentEditText postText;

  @NonNull
  public final RelativeLayout postTextContainer;

  @NonNull
  public final ScrollView postTextScrollView;

  @NonNull
  public final RecyclerView tagAttendeesList;

  @NonNull
  public final RelativeLayout tagAttendeesListContainer;

  /**
   * Not a view but a nested binding, built by KeylineFullBinding.bind from the view whose id is
   * tagAttendeesListKeyline; the views inside that included layout are reached through this
   * object.
   */
  @NonNull
  public final KeylineFullBinding tagAttendeesListKeyline;

  @NonNull
  public final LinearLayout tagContainer;

  @NonNull
  public final ImageView tagPersonButton;

  @NonNull
  public final TextView tagPersonText;

  @NonNull
  public final ImageView tagSessionButton;

  @NonNull
  public final TextView tagSessionText;

  @NonNull
  public final TextView tagText;

  @NonNull
  public final androidx.appcompat.widget.Toolbar toolbar;

  @NonNull
  public final FrameLayout toolbarContainer;

  @NonNull
  public final ProgressBar uploadPhotoPostProgress;

  private ActivityCreatePostBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView addPhotoButton, @NonNull TextView addPhotoText,
      @NonNull TextView characterCount, @NonNull LinearLayout createPostAddPhoto,
      @NonNull RelativeLayout createPostFooter,
      @NonNull LinearLayout createPostFooterButtonContainer,
      @NonNull RelativeLayout createPostLayout,
      @NonNull ComponentButton createPostRemainingChars,
      @NonNull ImageView createPostRemoveTag, @NonNull LinearLayout createPostTagPerson,
      @NonNull LinearLayout createPostTagSession, @NonNull Space footerSpace,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayPostCreate,
      @NonNull ComponentProgressIndeterminateOverlay loadingOverlayTagAttendeesList,
      @NonNull ImageView photoPostImage,
      @NonNull androidx.appcompat.widget.Toolbar photoPostToolbar,
      @NonNull ComponentToolbarSpinner photoPostToolbarSpinner,
      @NonNull AppCompatTextView photoPostToolbarTitle, @NonNull ImageView postAvatar,
      @NonNull ShadowLayout postDetailCircularAvatarContainer,
      @NonNull Keyline postTagPersonSeparator, @NonNull Keyline postTagSessionSeparator,
      @NonNull ComponentEditText postText, @NonNull RelativeLayout postTextContainer,
      @NonNull ScrollView postTextScrollView, @NonNull RecyclerView tagAttendeesList,
      @NonNull RelativeLayout tagAttendeesListContainer,
      @NonNull KeylineFullBinding tagAttendeesListKeyline, @NonNull LinearLayout tagContainer,
      @NonNull ImageView tagPersonButton, @NonNull TextView tagPersonText,
      @NonNull ImageView tagSessionButton, @NonNull TextView tagSessionText,
      @NonNull TextView tagText, @NonNull androidx.appcompat.widget.Toolbar toolbar,
      @NonNull FrameLayout toolbarContainer, @NonNull ProgressBar uploadPhotoPostProgress) {
    this.rootView = rootView;
    this.addPhotoButton = addPhotoButton;
    this.addPhotoText = addPhotoText;
    this.characterCount = characterCount;
    this.createPostAddPhoto = createPostAddPhoto;
    this.createPostFooter = createPostFooter;
    this.createPostFooterButtonContainer = createPostFooterButtonContainer;
    this.createPostLayout = createPostLayout;
    this.createPostRemainingChars = createPostRemainingChars;
    this.createPostRemoveTag = createPostRemoveTag;
    this.createPostTagPerson = createPostTagPerson;
    this.createPostTagSession = createPostTagSession;
    this.footerSpace = footerSpace;
    this.loadingOverlayPostCreate = loadingOverlayPostCreate;
    this.loadingOverlayTagAttendeesList = loadingOverlayTagAttendeesList;
    this.photoPostImage = photoPostImage;
    this.photoPostToolbar = photoPostToolbar;
    this.photoPostToolbarSpinner = photoPostToolbarSpinner;
    this.photoPostToolbarTitle = photoPostToolbarTitle;
    this.postAvatar = postAvatar;
    this.postDetailCircularAvatarContainer = postDetailCircularAvatarContainer;
    this.postTagPersonSeparator = postTagPersonSeparator;
    this.postTagSessionSeparator = postTagSessionSeparator;
    this.postText = postText;
    this.postTextContainer = postTextContainer;
    this.postTextScrollView = postTextScrollView;
    this.tagAttendeesList = tagAttendeesList;
    this.tagAttendeesListContainer = tagAttendeesListContainer;
    this.tagAttendeesListKeyline = tagAttendeesListKeyline;
    this.tagContainer = tagContainer;
    this.tagPersonButton = tagPersonButton;
    this.tagPersonText = tagPersonText;
    this.tagSessionButton = tagSessionButton;
    this.tagSessionText = tagSessionText;
    this.tagText = tagText;
    this.toolbar = toolbar;
    this.toolbarContainer = toolbarContainer;
    this.uploadPhotoPostProgress = uploadPhotoPostProgress;
  }

  /**
   * Returns the same RelativeLayout that bind received, narrowed from View by the covariant return
   * type, so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment; without a parent, layout parameters on the layout's
   * root element are not resolved against any container.
   */
  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreatePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here and the parent serves only to resolve layout parameters;
    // attaching is done by hand below so that bind gets the layout's own root, not the parent that
    // inflate would return if it attached.
    View root = inflater.inflate(R.layout.activity_create_post, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any View but needs it to be a RelativeLayout; otherwise the cast partway through the
   * block fails with ClassCastException instead of the NullPointerException at the end.
   */
  @NonNull
  public static ActivityCreatePostBinding bind(@NonNull View rootView) {
    // Any missing child leaves the block with its id kept for the error message.
    int id;
    // The block ends in a return, so the code after it runs only by break; the throw there
    // therefore runs exactly when some lookup came back null.
    missingId: {
      // Lookups run in this fixed order and id is overwritten before each one; if both
      // addPhotoText and tagText were absent, the check on addPhotoText breaks first and the
      // message names only that id.
      id = R.id.addPhotoButton;
      // findChildViewById searches below rootView and returns null when nothing matches; its
      // generic result takes the variable's type, so a view with the right id but a different
      // class fails here with ClassCastException.
      ImageView addPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoButton == null) {
        break missingId;
      }

      id = R.id.addPhotoText;
      TextView addPhotoText = ViewBindings.findChildViewById(rootView, id);
      if (addPhotoText == null) {
        break missingId;
      }

      id = R.id.characterCount;
      TextView characterCount = ViewBindings.findChildViewById(rootView, id);
      if (characterCount == null) {
        break missingId;
      }

      id = R.id.createPostAddPhoto;
      LinearLayout createPostAddPhoto = ViewBindings.findChildViewById(rootView, id);
      if (createPostAddPhoto == null) {
        break missingId;
      }

      id = R.id.createPostFooter;
      RelativeLayout createPostFooter = ViewBindings.findChildViewById(rootView, id);
      if (createPostFooter == null) {
        break missingId;
      }

      id = R.id.createPostFooterButtonContainer;
      LinearLayout createPostFooterButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (createPostFooterButtonContainer == null) {
        break missingId;
      }

      // The root itself, not a child, so it is cast rather than searched for; a root that is not a
      // RelativeLayout throws here, after six children have already been found.
      RelativeLayout createPostLayout = (RelativeLayout) rootView;

      id = R.id.createPostRemainingChars;
      ComponentButton createPostRemainingChars = ViewBindings.findChildViewById(rootView, id);
      if (createPostRemainingChars == null) {
        break missingId;
      }

      id = R.id.createPostRemoveTag;
      ImageView createPostRemoveTag = ViewBindings.findChildViewById(rootView, id);
      if (createPostRemoveTag == null) {
        break missingId;
      }

      id = R.id.createPostTagPerson;
      LinearLayout createPostTagPerson = ViewBindings.findChildViewById(rootView, id);
      if (createPostTagPerson == null) {
        break missingId;
      }

      id = R.id.createPostTagSession;
      LinearLayout createPostTagSession = ViewBindings.findChildViewById(rootView, id);
      if (createPostTagSession == null) {
        break missingId;
      }

      id = R.id.footerSpace;
      Space footerSpace = ViewBindings.findChildViewById(rootView, id);
      if (footerSpace == null) {
        break missingId;
      }

      id = R.id.loadingOverlayPostCreate;
      ComponentProgressIndeterminateOverlay loadingOverlayPostCreate = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayPostCreate == null) {
        break missingId;
      }

      id = R.id.loadingOverlayTagAttendeesList;
      ComponentProgressIndeterminateOverlay loadingOverlayTagAttendeesList = ViewBindings.findChildViewById(rootView, id);
      if (loadingOverlayTagAttendeesList == null) {
        break missingId;
      }

      id = R.id.photoPostImage;
      ImageView photoPostImage = ViewBindings.findChildViewById(rootView, id);
      if (photoPostImage == null) {
        break missingId;
      }

      id = R.id.photoPostToolbar;
      androidx.appcompat.widget.Toolbar photoPostToolbar = ViewBindings.findChildViewById(rootView, id);
      if (photoPostToolbar == null) {
        break missingId;
      }

      id = R.id.photoPostToolbarSpinner;
      ComponentToolbarSpinner photoPostToolbarSpinner = ViewBindings.findChildViewById(rootView, id);
      if (photoPostToolbarSpinner == null) {
        break missingId;
      }

      id = R.id.photoPostToolbarTitle;
      AppCompatTextView photoPostToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (photoPostToolbarTitle == null) {
        break missingId;
      }

      id = R.id.postAvatar;
      ImageView postAvatar = ViewBindings.findChildViewById(rootView, id);
      if (postAvatar == null) {
        break missingId;
      }

      id = R.id.postDetailCircularAvatarContainer;
      ShadowLayout postDetailCircularAvatarContainer = ViewBindings.findChildViewById(rootView, id);
      if (postDetailCircularAvatarContainer == null) {
        break missingId;
      }

      id = R.id.postTagPersonSeparator;
      Keyline postTagPersonSeparator = ViewBindings.findChildViewById(rootView, id);
      if (postTagPersonSeparator == null) {
        break missingId;
      }

      id = R.id.postTagSessionSeparator;
      Keyline postTagSessionSeparator = ViewBindings.findChildViewById(rootView, id);
      if (postTagSessionSeparator == null) {
        break missingId;
      }

      // The id is spelled post_text while the field is postText, so this line must follow any
      // rename of that id in the layout.
      id = R.id.post_text;
      ComponentEditText postText = ViewBindings.findChildViewById(rootView, id);
      if (postText == null) {
        break missingId;
      }

      id = R.id.postTextContainer;
      RelativeLayout postTextContainer = ViewBindings.findChildViewById(rootView, id);
      if (postTextContainer == null) {
        break missingId;
      }

      id = R.id.postTextScrollView;
      ScrollView postTextScrollView = ViewBindings.findChildViewById(rootView, id);
      if (postTextScrollView == null) {
        break missingId;
      }

      id = R.id.tagAttendeesList;
      RecyclerView tagAttendeesList = ViewBindings.findChildViewById(rootView, id);
      if (tagAttendeesList == null) {
        break missingId;
      }

      id = R.id.tagAttendeesListContainer;
      RelativeLayout tagAttendeesListContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagAttendeesListContainer == null) {
        break missingId;
      }

      id = R.id.tagAttendeesListKeyline;
      // An included layout, fetched as a plain View because only the nested binding built from it
      // is stored.
      View tagAttendeesListKeyline = ViewBindings.findChildViewById(rootView, id);
      if (tagAttendeesListKeyline == null) {
        break missingId;
      }
      // KeylineFullBinding.bind checks its own subtree; anything it throws propagates directly and
      // does not go through the missingId path below, so id plays no part in that error.
      KeylineFullBinding binding_tagAttendeesListKeyline = KeylineFullBinding.bind(tagAttendeesListKeyline);

      id = R.id.tagContainer;
      LinearLayout tagContainer = ViewBindings.findChildViewById(rootView, id);
      if (tagContainer == null) {
        break missingId;
      }

      id = R.id.tagPersonButton;
      ImageView tagPersonButton = ViewBindings.findChildViewById(rootView, id);
      if (tagPersonButton == null) {
        break missingId;
      }

      id = R.id.tagPersonText;
      TextView tagPersonText = ViewBindings.findChildViewById(rootView, id);
      if (tagPersonText == null) {
        break missingId;
      }

      id = R.id.tagSessionButton;
      ImageView tagSessionButton = ViewBindings.findChildViewById(rootView, id);
      if (tagSessionButton == null) {
        break missingId;
      }

      id = R.id.tagSessionText;
      TextView tagSessionText = ViewBindings.findChildViewById(rootView, id);
      if (tagSessionText == null) {
        break missingId;
      }

      id = R.id.tagText;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = R.id.toolbar;
      androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbarContainer;
      FrameLayout toolbarContainer = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContainer == null) {
        break missingId;
      }

      // Last lookup; getting past it means every required child was found.
      id = R.id.uploadPhotoPostProgress;
      ProgressBar uploadPhotoPostProgress = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoPostProgress == null) {
        break missingId;
      }

      // Casting the root again cannot fail here, because the same cast already succeeded for
      // createPostLayout; the first and eighth arguments are therefore the same object.
      return new ActivityCreatePostBinding((RelativeLayout) rootView, addPhotoButton, addPhotoText,
          characterCount, createPostAddPhoto, createPostFooter, createPostFooterButtonContainer,
          createPostLayout, createPostRemainingChars, createPostRemoveTag, createPostTagPerson,
          createPostTagSession, footerSpace, loadingOverlayPostCreate, loadingOverlayTagAttendeesList,
          photoPostImage, photoPostToolbar, photoPostToolbarSpinner, photoPostToolbarTitle,
          postAvatar, postDetailCircularAvatarContainer, postTagPersonSeparator,
          postTagSessionSeparator, postText, postTextContainer, postTextScrollView,
          tagAttendeesList, tagAttendeesListContainer, binding_tagAttendeesListKeyline, tagContainer,
          tagPersonButton, tagPersonText, tagSessionButton, tagSessionText, tagText, toolbar,
          toolbarContainer, uploadPhotoPostProgress);
    }
    // Reached only by break, with id still holding the first child id that came back null;
    // getResourceName gives the full package:type/entry name, so the message points to the exact
    // layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned: one missing child fails the whole bind, so code using
    // the fields can rely on each being non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
