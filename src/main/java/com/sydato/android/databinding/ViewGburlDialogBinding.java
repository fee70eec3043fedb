/*
 * Wraps the view_gburl_dialog layout, a RelativeLayout whose one exposed child is a
 * TextFieldBoxEditText. The inflate overloads inflate the layout, optionally attach it, and pass
 * the root to bind. bind finds the text field and throws a NullPointerException naming its ID if
 * it is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.TextFieldBoxEditText;

public final class ViewGburlDialogBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The one child this binding exposes; callers read and write the dialog's text through it.
     */
    @NonNull
    public final TextFieldBoxEditText gbUrl;

    private ViewGburlDialogBinding(@NonNull RelativeLayout rootView,
            @NonNull TextFieldBoxEditText gbUrl) {
        this.rootView = rootView;
        this.gbUrl = gbUrl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewGburlDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ViewGburlDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passes false so parent only sets LayoutParams; the explicit addView needs a non-null
        // parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_gburl_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewGburlDialogBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // If the lookup fails, control breaks past the return to the throw, with id still set to
        // R.id.gbUrl.
        missingId: {
            id = R.id.gbUrl;
            TextFieldBoxEditText gbUrl = ViewBindings.findChildViewById(rootView, id);
            if (gbUrl == null) {
                break missingId;
            }

            // The root is cast only after the lookup succeeds, so a non-RelativeLayout root fails
            // here with ClassCastException.
            return new ViewGburlDialogBinding((RelativeLayout) rootView, gbUrl);
        }
        // Resolves the missing ID to its resource name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
