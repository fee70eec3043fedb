/*
 * Binds the guide header layout's views to typed fields so callers can reach them without repeated
 * lookups. inflate puts the layout's views straight into a parent that the caller supplies, and
 * that parent becomes the binding's root. bind then finds all seventeen child views by id in a
 * fixed order. The first id that finds no view ends the search and is reported in a
 * NullPointerException, so a binding object exists only when every field has been found.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.view.GuideIconView;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.Keyline;

public final class ViewGuideHeaderBinding implements ViewBinding {
  /**
   * Holds whatever view bind was given. After inflate this is the caller's parent, not a view from
   * the layout itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView banner;

  @NonNull
  public final LinearLayout containerToolbar;

  @NonNull
  public final ImageView dateIcon;

  @NonNull
  public final ComponentButton exitGuide;

  @NonNull
  public final ComponentButton exitGuideAccessibility;

  @NonNull
  public final TextView guideDate;

  @NonNull
  public final TextView guideLocation;

  @NonNull
  public final ImageView headerMenuButton;

  @NonNull
  public final GuideIconView icon;

  @NonNull
  public final LinearLayout infoContainer;

  @NonNull
  public final ImageView locationIcon;

  @NonNull
  public final ImageButton searchButton;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final LinearLayout textContainer;

  @NonNull
  public final TextView title;

  @NonNull
  public final Keyline toolbarKeyline;

  @NonNull
  public final ComponentButton updateNow;

  /**
   * Stores each found view unchanged. Only bind calls this, after every lookup has succeeded, so
   * no field is ever null.
   */
  private ViewGuideHeaderBinding(@NonNull View rootView, @NonNull ImageView banner,
      @NonNull LinearLayout containerToolbar, @NonNull ImageView dateIcon,
      @NonNull ComponentButton exitGuide, @NonNull ComponentButton exitGuideAccessibility,
      @NonNull TextView guideDate, @NonNull TextView guideLocation,
      @NonNull ImageView headerMenuButton, @NonNull GuideIconView icon,
      @NonNull LinearLayout infoContainer, @NonNull ImageView locationIcon,
      @NonNull ImageButton searchButton, @NonNull ImageButton shareButton,
      @NonNull LinearLayout textContainer, @NonNull TextView title,
      @NonNull Keyline toolbarKeyline, @NonNull ComponentButton updateNow) {
    this.rootView = rootView;
    this.banner = banner;
    this.containerToolbar = containerToolbar;
    this.dateIcon = dateIcon;
    this.exitGuide = exitGuide;
    this.exitGuideAccessibility = exitGuideAccessibility;
    this.guideDate = guideDate;
    this.guideLocation = guideLocation;
    this.headerMenuButton = headerMenuButton;
    this.icon = icon;
    this.infoContainer = infoContainer;
    this.locationIcon = locationIcon;
    this.searchButton = searchButton;
    this.shareButton = shareButton;
    this.textContainer = textContainer;
    this.title = title;
    this.toolbarKeyline = toolbarKeyline;
    this.updateNow = updateNow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Needs a parent because the layout's views are added directly into it rather than under a root
   * of their own. This class has no inflate form without a parent.
   */
  @NonNull
  public static ViewGuideHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The @NonNull annotation is not checked at run time, so a null parent is refused here, with a
    // message naming the argument, before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to the given root when that root is non-null, so the
    // inflated views become children of parent and the returned view is not needed.
    inflater.inflate(R.layout.view_guide_header, parent);
    // Binds from parent, since that is where the inflated children now live.
    return ViewGuideHeaderBinding.bind(parent);
  }

  /**
   * Each lookup is typed by the field it fills. A view with the right id but a different class
   * fails with ClassCastException at the assignment, not with the missing-id error.
   */
  @NonNull
  public static ViewGuideHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // id is set before every lookup so that, when a break fires, it still holds the id that
      // failed. For example, with banner present but container_toolbar absent, the block exits
      // with id equal to R.id.container_toolbar.
      id = R.id.banner;
      ImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.container_toolbar;
      LinearLayout containerToolbar = ViewBindings.findChildViewById(rootView, id);
      if (containerToolbar == null) {
        break missingId;
      }

      id = R.id.dateIcon;
      ImageView dateIcon = ViewBindings.findChildViewById(rootView, id);
      if (dateIcon == null) {
        break missingId;
      }

      id = R.id.exitGuide;
      ComponentButton exitGuide = ViewBindings.findChildViewById(rootView, id);
      if (exitGuide == null) {
        break missingId;
      }

      id = R.id.exitGuideAccessibility;
      ComponentButton exitGuideAccessibility = ViewBindings.findChildViewById(rootView, id);
      if (exitGuideAccessibility == null) {
        break missingId;
      }

      id = R.id.guideDate;
      TextView guideDate = ViewBindings.findChildViewById(rootView, id);
      if (guideDate == null) {
        break missingId;
      }

      id = R.id.guideLocation;
      TextView guideLocation = ViewBindings.findChildViewById(rootView, id);
      if (guideLocation == null) {
        break missingId;
      }

      id = R.id.headerMenuButton;
      ImageView headerMenuButton = ViewBindings.findChildViewById(rootView, id);
      if (headerMenuButton == null) {
        break missingId;
      }

      id = R.id.icon;
      GuideIconView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.locationIcon;
      ImageView locationIcon = ViewBindings.findChildViewById(rootView, id);
      if (locationIcon == null) {
        break missingId;
      }

      id = R.id.searchButton;
      ImageButton searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout textContainer = ViewBindings.findChildViewById(rootView, id);
      if (textContainer == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbarKeyline;
      Keyline toolbarKeyline = ViewBindings.findChildViewById(rootView, id);
      if (toolbarKeyline == null) {
        break missingId;
      }

      id = R.id.updateNow;
      ComponentButton updateNow = ViewBindings.findChildViewById(rootView, id);
      if (updateNow == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups have succeeded, so every argument is non-null.
      return new ViewGuideHeaderBinding(rootView, banner, containerToolbar, dateIcon, exitGuide,
          exitGuideAccessibility, guideDate, guideLocation, headerMenuButton, icon, infoContainer,
          locationIcon, searchButton, shareButton, textContainer, title, toolbarKeyline, updateNow);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // shows an id/updateNow style name rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException that carries the fixed prefix and the
    // resolved name, so callers see which view the layout lacks.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
