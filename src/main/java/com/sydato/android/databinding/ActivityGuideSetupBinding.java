/*
 * Wraps a layout whose root is a GuideSetupView with no children to look up. bind rejects a null
 * root, casts it, and stores the same view as both the root and guideSetupView.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.privacy.GuideSetupView;

/**
 * A view binding for the `activity_guide_setup` layout.
 */
public final class ActivityGuideSetupBinding implements ViewBinding {
    @NonNull
    private final GuideSetupView rootView;

    /**
     * The same object as rootView.
     */
    @NonNull
    public final GuideSetupView guideSetupView;

    private ActivityGuideSetupBinding(@NonNull GuideSetupView rootView,
                                     @NonNull GuideSetupView guideSetupView) {
        this.rootView = rootView;
        this.guideSetupView = guideSetupView;
    }

    @Override
    @NonNull
    public GuideSetupView getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuideSetupBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuideSetupBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_guide_setup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuideSetupBinding bind(@NonNull View rootView) {
        // Fails fast with the message "rootView", since @NonNull does not stop a null argument at
        // runtime.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root is the only view; a root of any other type makes this cast throw
        // ClassCastException.
        GuideSetupView guideSetupView = (GuideSetupView) rootView;

        return new ActivityGuideSetupBinding((GuideSetupView) rootView, guideSetupView);
    }
}
