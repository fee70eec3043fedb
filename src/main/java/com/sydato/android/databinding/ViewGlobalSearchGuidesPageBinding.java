/*
 * Wraps the view_global_search_guides_page layout, whose root is a GlobalGuideSearchPageView. No
 * child views are bound, so the binding holds only the root, reached through either inflate
 * overload or through bind directly.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.search.GlobalGuideSearchPageView;

public final class ViewGlobalSearchGuidesPageBinding implements ViewBinding {
    @NonNull
    private final GlobalGuideSearchPageView rootView;

    private ViewGlobalSearchGuidesPageBinding(@NonNull GlobalGuideSearchPageView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GlobalGuideSearchPageView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGlobalSearchGuidesPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGlobalSearchGuidesPageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with false so the parent contributes only LayoutParams; the root is added
        // manually, which needs parent to be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.view_global_search_guides_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGlobalSearchGuidesPageBinding bind(@NonNull View rootView) {
        // Fails fast with a message naming rootView, because the @NonNull annotation does not
        // prevent a null argument at runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a GlobalGuideSearchPageView makes this cast throw ClassCastException.
        return new ViewGlobalSearchGuidesPageBinding((GlobalGuideSearchPageView) rootView);
    }
}
