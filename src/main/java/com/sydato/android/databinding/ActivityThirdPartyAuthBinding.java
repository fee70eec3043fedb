/*
 * Binds the activity_third_party_auth layout, a FrameLayout root holding a ProgressBar and a
 * ThirdPartyAuthWebView, and exposes both as public final fields. The one-argument inflate
 * delegates with a null parent and no attaching. The three-argument form inflates detached,
 * attaches on request and calls bind, which requires both children and throws naming whichever is
 * found missing first.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.auth.ThirdPartyAuthWebView;

public final class ActivityThirdPartyAuthBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final ThirdPartyAuthWebView thirdPartyAuthWebView;

  private ActivityThirdPartyAuthBinding(@NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingProgress,
      @NonNull ThirdPartyAuthWebView thirdPartyAuthWebView) {
    this.rootView = rootView;
    this.loadingProgress = loadingProgress;
    this.thirdPartyAuthWebView = thirdPartyAuthWebView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityThirdPartyAuthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityThirdPartyAuthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; a true attachToParent requires a non-null parent
    // for the addView below.
    View root = inflater.inflate(R.layout.activity_third_party_auth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityThirdPartyAuthBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, so a missing view can be reported by name.
    int id;
    // loadingProgress is looked up before thirdPartyAuthWebView, so when both are absent only
    // loadingProgress is named in the exception. id holds the failing lookup whenever the block is
    // exited by break.
    missingId: {
      id = R.id.loadingProgress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.thirdPartyAuthWebView;
      ThirdPartyAuthWebView thirdPartyAuthWebView = ViewBindings.findChildViewById(rootView, id);
      if (thirdPartyAuthWebView == null) {
        break missingId;
      }

      // The root cast requires a FrameLayout.
      return new ActivityThirdPartyAuthBinding((FrameLayout) rootView, loadingProgress,
          thirdPartyAuthWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
