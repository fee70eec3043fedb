/*
 * Wraps the keyline_with_chevron_margin_start layout, whose root is a LinearLayout and which
 * exposes no child views, so the binding holds only the root. inflate loads and optionally
 * attaches that root, and bind just checks it and casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;

/**
 * Wrapper class to manage generated ViewBinding for inflation of keyline_with_chevron_margin_start.xml
 */
public final class KeylineWithChevronMarginStartBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    private KeylineWithChevronMarginStartBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static KeylineWithChevronMarginStartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static KeylineWithChevronMarginStartBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout parameters; attaching is done by addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.keyline_with_chevron_margin_start, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static KeylineWithChevronMarginStartBinding bind(@NonNull View rootView) {
        // With no child lookups that could fail, a null root is the one input rejected explicitly;
        // a root that is not a LinearLayout throws ClassCastException at the cast below.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new KeylineWithChevronMarginStartBinding((LinearLayout) rootView);
    }
}
