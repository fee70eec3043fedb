package com.sydato.survey.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.survey.R;
import com.sydato.survey.view.DynamicHeightViewPager;
import com.sydato.survey.view.QuestionHeaderView;

/**
 * Binds the grid question layout, a merge holding gridViewPager and header, which end up as
 * children of the parent.
 */
public final class GridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final DynamicHeightViewPager gridViewPager;

  @NonNull
  public final QuestionHeaderView header;

  private GridBinding(@NonNull View rootView, @NonNull DynamicHeightViewPager gridViewPager,
      @NonNull QuestionHeaderView header) {
    this.rootView = rootView;
    this.gridViewPager = gridViewPager;
    this.header = header;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GridBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The merge root forces attaching at inflate time, so parent is required and is also the root.
    inflater.inflate(R.layout.grid, parent);
    return bind(parent);
  }

  @NonNull
  public static GridBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.gridViewPager;
      DynamicHeightViewPager gridViewPager = ViewBindings.findChildViewById(rootView, id);
      if (gridViewPager == null) {
        break missingId;
      }

      // header is checked after gridViewPager, so with both missing the message names
      // gridViewPager.
      id = R.id.header;
      QuestionHeaderView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      return new GridBinding(rootView, gridViewPager, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
