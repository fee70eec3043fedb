/*
 * Binds the task dialog layout, whose root is a BoundedRelativeLayout, exposing its text,
 * reference and edit views as typed fields. inflate creates the tree from R.layout.taskdialog and
 * delegates to bind. bind casts the root first and then looks up seven children in order, throwing
 * with the resource name of the first missing ID. The content field is the root itself rather than
 * a child, so content and getRoot return one object.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.view.BoundedRelativeLayout;

public final class TaskdialogBinding implements ViewBinding {
  @NonNull
  private final BoundedRelativeLayout rootView;

  /**
   * Not a child lookup: bind sets this to the root view, so it is the same object getRoot returns.
   */
  @NonNull
  public final BoundedRelativeLayout content;

  @NonNull
  public final LinearLayout descriptionLayout;

  @NonNull
  public final LinearLayout referenceArea;

  @NonNull
  public final TextView referenceLocation;

  @NonNull
  public final TextView referenceName;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView title;

  @NonNull
  public final AppCompatEditText todoEditText;

  private TaskdialogBinding(@NonNull BoundedRelativeLayout rootView,
      @NonNull BoundedRelativeLayout content, @NonNull LinearLayout descriptionLayout,
      @NonNull LinearLayout referenceArea, @NonNull TextView referenceLocation,
      @NonNull TextView referenceName, @NonNull ScrollView scrollView, @NonNull TextView title,
      @NonNull AppCompatEditText todoEditText) {
    this.rootView = rootView;
    this.content = content;
    this.descriptionLayout = descriptionLayout;
    this.referenceArea = referenceArea;
    this.referenceLocation = referenceLocation;
    this.referenceName = referenceName;
    this.scrollView = scrollView;
    this.title = title;
    this.todoEditText = todoEditText;
  }

  @Override
  @NonNull
  public BoundedRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TaskdialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TaskdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; addView below attaches, so parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.taskdialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TaskdialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast comes before any lookup, so a root of the wrong type throws ClassCastException
      // at once, before any missing-ID check can run.
      BoundedRelativeLayout content = (BoundedRelativeLayout) rootView;

      // From here on, id is reassigned before each lookup; if descriptionLayout is missing, the
      // break leaves id equal to R.id.descriptionLayout and the message ends in its
      // "<package>:id/descriptionLayout" name.
      id = R.id.descriptionLayout;
      LinearLayout descriptionLayout = ViewBindings.findChildViewById(rootView, id);
      if (descriptionLayout == null) {
        break missingId;
      }

      id = R.id.referenceArea;
      LinearLayout referenceArea = ViewBindings.findChildViewById(rootView, id);
      if (referenceArea == null) {
        break missingId;
      }

      id = R.id.referenceLocation;
      TextView referenceLocation = ViewBindings.findChildViewById(rootView, id);
      if (referenceLocation == null) {
        break missingId;
      }

      id = R.id.referenceName;
      TextView referenceName = ViewBindings.findChildViewById(rootView, id);
      if (referenceName == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.todoEditText;
      // The edit field is the last required view; only when it too is found does bind reach the
      // constructor.
      AppCompatEditText todoEditText = ViewBindings.findChildViewById(rootView, id);
      if (todoEditText == null) {
        break missingId;
      }

      return new TaskdialogBinding((BoundedRelativeLayout) rootView, content, descriptionLayout,
          referenceArea, referenceLocation, referenceName, scrollView, title, todoEditText);
    }
    // Only reached by a break; the message names the one ID that failed, not all absent views.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
