/*
 * Inflates the home_feed_footer layout and holds its root view, typed as FooterItemView. Both
 * inflate overloads end in bind, which only null-checks the root and casts it, so no child lookups
 * can fail here.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.FooterItemView;

public final class HomeFeedFooterBinding implements ViewBinding {
    @NonNull
    private final FooterItemView rootView;

    private HomeFeedFooterBinding(@NonNull FooterItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FooterItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedFooterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation never attaches, so the parent only supplies layout params; attaching happens
        // by hand next, and passing true with a null parent throws at addView.
        View root = inflater.inflate(R.layout.home_feed_footer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedFooterBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the layout root is any other view type.
        return new HomeFeedFooterBinding((FooterItemView) rootView);
    }
}
