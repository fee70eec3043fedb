/*
 * Wraps the view_global_search_guide_item_item layout, whose root is a GuideSearchItemView with no
 * child fields, so the binding only holds and returns that root. The inflate overloads both end in
 * bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.search.GuideSearchItemView;

public final class ViewGlobalSearchGuideItemItemBinding implements ViewBinding {
    @NonNull
    private final GuideSearchItemView rootView;

    private ViewGlobalSearchGuideItemItemBinding(@NonNull GuideSearchItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GuideSearchItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGlobalSearchGuideItemItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGlobalSearchGuideItemItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so parent only supplies LayoutParams; attachToParent true then needs a
        // non-null parent for addView.
        View root = inflater.inflate(R.layout.view_global_search_guide_item_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGlobalSearchGuideItemItemBinding bind(@NonNull View rootView) {
        // @NonNull is only an annotation and does not stop a Java caller from passing null, so the
        // check throws with the parameter name.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // There are no children to look up, so only the cast can fail, with ClassCastException if
        // the root is not a GuideSearchItemView.
        return new ViewGlobalSearchGuideItemItemBinding((GuideSearchItemView) rootView);
    }
}
