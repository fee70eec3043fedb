/*
 * Wraps the join_the_fun layout, whose root is a CardView holding one required ComponentButton.
 * inflate loads the layout and optionally attaches it, then bind finds the button by ID and throws
 * with its resource name if the button is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;

public final class JoinTheFunBinding implements ViewBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final ComponentButton joinTheFunAddPhotoButton;

    /**
     * Private, so only bind creates instances, and only after the button lookup has succeeded.
     */
    private JoinTheFunBinding(@NonNull CardView rootView,
            @NonNull ComponentButton joinTheFunAddPhotoButton) {
        this.rootView = rootView;
        this.joinTheFunAddPhotoButton = joinTheFunAddPhotoButton;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static JoinTheFunBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static JoinTheFunBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is false even when attaching, so root stays the CardView itself rather than the
        // parent; parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.join_the_fun, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static JoinTheFunBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.joinTheFunAddPhotoButton;
            ComponentButton joinTheFunAddPhotoButton = ViewBindings.findChildViewById(rootView, id);
            if (joinTheFunAddPhotoButton == null) {
                break missingId;
            }

            // A root that is not a CardView throws ClassCastException here, after the button has
            // already been found.
            return new JoinTheFunBinding((CardView) rootView, joinTheFunAddPhotoButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
