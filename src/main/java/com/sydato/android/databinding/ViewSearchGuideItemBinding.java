/*
 * Binds the search guide item layout, whose root is a FrameLayout, and exposes sixteen of its
 * descendants as typed final fields. Both inflate overloads build the tree without attaching it,
 * add it to a parent only when asked to, and then pass the layout's own root to bind. bind
 * resolves the sixteen ids one by one in a fixed order. The first one it cannot find ends the
 * lookup with an exception naming that id's resource. Only a complete set of lookups, followed by
 * a successful cast of the root, produces a binding.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.android.home.view.NonInterceptingTextView;
import com.sydato.android.spaces.view.SpaceIconView;
import com.sydato.ui.component.CheckmarkView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ProgressBarCompat;

/**
 * Instances come only from bind, because the constructor is private, so a binding always has all
 * sixteen children set and never a partial set.
 */
public final class ViewSearchGuideItemBinding implements ViewBinding {
  /**
   * The field is typed as FrameLayout so that getRoot returns it without a cast; bind makes that
   * cast once, when it builds the binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckmarkView checkmarkView;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ProgressBarCompat downloadProgress;

  @NonNull
  public final ComponentButton guideAction;

  @NonNull
  public final GuideIconView guideImage;

  @NonNull
  public final LinearLayout primarySubtitleContainer;

  @NonNull
  public final NonInterceptingTextView secondarySubtitle;

  @NonNull
  public final LinearLayout secondarySubtitleContainer;

  @NonNull
  public final ImageView secondarySubtitleIcon;

  @NonNull
  public final LinearLayout spaceContainer;

  @NonNull
  public final SpaceIconView spaceIcon;

  @NonNull
  public final TextView spaceName;

  @NonNull
  public final NonInterceptingTextView subtitle;

  @NonNull
  public final ImageView subtitleIcon;

  @NonNull
  public final TextView title;

  /**
   * Arguments are matched by position, and several of them share a type: five are LinearLayout,
   * two ImageView, two TextView and two NonInterceptingTextView. Swapping two arguments of the
   * same type would still compile but would bind the wrong views, so the order here must stay the
   * same as in the call inside bind.
   */
  private ViewSearchGuideItemBinding(@NonNull FrameLayout rootView,
      @NonNull CheckmarkView checkmarkView, @NonNull LinearLayout content,
      @NonNull LinearLayout contentContainer, @NonNull ProgressBarCompat downloadProgress,
      @NonNull ComponentButton guideAction, @NonNull GuideIconView guideImage,
      @NonNull LinearLayout primarySubtitleContainer,
      @NonNull NonInterceptingTextView secondarySubtitle,
      @NonNull LinearLayout secondarySubtitleContainer, @NonNull ImageView secondarySubtitleIcon,
      @NonNull LinearLayout spaceContainer, @NonNull SpaceIconView spaceIcon,
      @NonNull TextView spaceName, @NonNull NonInterceptingTextView subtitle,
      @NonNull ImageView subtitleIcon, @NonNull TextView title) {
    this.rootView = rootView;
    this.checkmarkView = checkmarkView;
    this.content = content;
    this.contentContainer = contentContainer;
    this.downloadProgress = downloadProgress;
    this.guideAction = guideAction;
    this.guideImage = guideImage;
    this.primarySubtitleContainer = primarySubtitleContainer;
    this.secondarySubtitle = secondarySubtitle;
    this.secondarySubtitleContainer = secondarySubtitleContainer;
    this.secondarySubtitleIcon = secondarySubtitleIcon;
    this.spaceContainer = spaceContainer;
    this.spaceIcon = spaceIcon;
    this.spaceName = spaceName;
    this.subtitle = subtitle;
    this.subtitleIcon = subtitleIcon;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * This is the same as inflating with a null parent and no attach. With a null parent, the
   * inflater has no parent to build layout params from.
   */
  @NonNull
  public static ViewSearchGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false and a non-null parent, the inflater builds layout params from parent
    // but does not add the view. root stays the layout's own FrameLayout, which bind expects.
    View root = inflater.inflate(R.layout.view_search_guide_item, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The same root is bound whether or not it was attached, so attaching never changes the
    // binding's root.
    return bind(root);
  }

  /**
   * Succeeds only if all sixteen ids are found under rootView, each found view has its declared
   * type, and rootView is a FrameLayout. Any other case throws: a missing id gives the named
   * NullPointerException, and a wrong type gives a ClassCastException.
   */
  @NonNull
  public static ViewSearchGuideItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id, which is reported in the exception.
    int id;
    // Each failed lookup breaks out of this block with id holding that child's id, so the
    // constructor call below is skipped.
    missingId: {
      id = R.id.checkmarkView;
      // findChildViewById is generic, so a view that has this id but is not a CheckmarkView causes
      // a ClassCastException at this assignment. The same applies to every lookup that follows.
      CheckmarkView checkmarkView = ViewBindings.findChildViewById(rootView, id);
      if (checkmarkView == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = ViewBindings.findChildViewById(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.downloadProgress;
      ProgressBarCompat downloadProgress = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgress == null) {
        break missingId;
      }

      id = R.id.guideAction;
      ComponentButton guideAction = ViewBindings.findChildViewById(rootView, id);
      if (guideAction == null) {
        break missingId;
      }

      id = R.id.guideImage;
      GuideIconView guideImage = ViewBindings.findChildViewById(rootView, id);
      if (guideImage == null) {
        break missingId;
      }

      id = R.id.primarySubtitleContainer;
      LinearLayout primarySubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (primarySubtitleContainer == null) {
        break missingId;
      }

      id = R.id.secondarySubtitle;
      NonInterceptingTextView secondarySubtitle = ViewBindings.findChildViewById(rootView, id);
      if (secondarySubtitle == null) {
        break missingId;
      }

      id = R.id.secondarySubtitleContainer;
      LinearLayout secondarySubtitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondarySubtitleContainer == null) {
        break missingId;
      }

      id = R.id.secondarySubtitleIcon;
      ImageView secondarySubtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondarySubtitleIcon == null) {
        break missingId;
      }

      id = R.id.spaceContainer;
      LinearLayout spaceContainer = ViewBindings.findChildViewById(rootView, id);
      if (spaceContainer == null) {
        break missingId;
      }

      id = R.id.spaceIcon;
      SpaceIconView spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.spaceName;
      TextView spaceName = ViewBindings.findChildViewById(rootView, id);
      if (spaceName == null) {
        break missingId;
      }

      id = R.id.subtitle;
      NonInterceptingTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.subtitleIcon;
      ImageView subtitleIcon = ViewBindings.findChildViewById(rootView, id);
      if (subtitleIcon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The FrameLayout cast runs only after all sixteen lookups have succeeded. A root of another
      // type therefore fails here with a ClassCastException, not with the missing-view message.
      return new ViewSearchGuideItemBinding((FrameLayout) rootView, checkmarkView, content,
          contentContainer, downloadProgress, guideAction, guideImage, primarySubtitleContainer,
          secondarySubtitle, secondarySubtitleContainer, secondarySubtitleIcon, spaceContainer,
          spaceIcon, spaceName, subtitle, subtitleIcon, title);
    }
    // For example, if the first six children are found but primarySubtitleContainer is not, id
    // still holds that container's id and its resource name is reported. The nine ids after it are
    // never looked up, so the message shows only the first missing child, even if later ones are
    // also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
