/*
 * Wraps the view_google_map_search layout, whose root is a GoogleMapSearchView. It binds no child
 * views, so inflate and bind only produce and cast that root.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.view.GoogleMapSearchView;

public final class ViewGoogleMapSearchBinding implements ViewBinding {
    @NonNull
    private final GoogleMapSearchView rootView;

    private ViewGoogleMapSearchBinding(@NonNull GoogleMapSearchView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public GoogleMapSearchView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGoogleMapSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGoogleMapSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for LayoutParams during inflation; attaching happens afterwards
        // and requires a non-null parent.
        View root = inflater.inflate(R.layout.view_google_map_search, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGoogleMapSearchBinding bind(@NonNull View rootView) {
        // Rejects a null root at runtime with a message naming the parameter, since @NonNull does
        // not enforce this on its own.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The cast is the only remaining failure point; it throws ClassCastException if the root
        // is not a GoogleMapSearchView.
        return new ViewGoogleMapSearchBinding((GoogleMapSearchView) rootView);
    }
}
