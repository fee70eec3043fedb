/*
 * Wraps a layout whose root RelativeLayout holds one FrameLayout named container. bind finds that
 * child by id and throws a NullPointerException naming its resource if it is absent. The inflate
 * overloads build the view tree and call bind.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;

/**
 * A view binding for the `activity_frame` layout.
 */
public final class ActivityFrameBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Resolved as a child of the root by id.
     */
    @NonNull
    public final FrameLayout container;

    private ActivityFrameBinding(@NonNull RelativeLayout rootView,
                                @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFrameBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // false is always passed to the inflater; when attachToParent is true, addView attaches
        // the root instead, so parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_frame, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFrameBinding bind(@NonNull View rootView) {
        int id;
        // With a single required child, the labeled block has one exit: a null container breaks to
        // the throw below and skips the return.
        missingId: {
            id = R.id.container;
            FrameLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            // The cast requires the root to be a RelativeLayout.
            return new ActivityFrameBinding((RelativeLayout) rootView, container);
        }
        // id still holds R.id.container here, the only lookup, so the message always names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
