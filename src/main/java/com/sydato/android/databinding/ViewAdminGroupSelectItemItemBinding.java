/*
 * Wraps a layout whose root is itself an AdminGroupSelectItemView and which exposes no child
 * views, so getRoot is the only access point. inflate creates that root unattached and adds it to
 * parent only when asked. bind just null-checks and casts it.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sydato.android.R;
import com.sydato.android.admin.guideinvite.ui.AdminGroupSelectItemView;

public final class ViewAdminGroupSelectItemItemBinding implements ViewBinding {
    @NonNull
    private final AdminGroupSelectItemView rootView;

    private ViewAdminGroupSelectItemItemBinding(@NonNull AdminGroupSelectItemView rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public AdminGroupSelectItemView getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewAdminGroupSelectItemItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewAdminGroupSelectItemItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null or addView is called on null.
        View root = inflater.inflate(R.layout.view_admin_group_select_item_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewAdminGroupSelectItemItemBinding bind(@NonNull View rootView) {
        // No child lookups happen here; beyond this null check, the cast below throws
        // ClassCastException if the root is any other view class.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        return new ViewAdminGroupSelectItemItemBinding((AdminGroupSelectItemView) rootView);
    }
}
