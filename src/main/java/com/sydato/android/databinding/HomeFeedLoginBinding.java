/*
 * Inflates home_feed_login and binds its LoginCard root together with the loginButton child it
 * requires. Both inflate overloads pass through bind, which throws a NullPointerException naming
 * the id when the button is absent.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.LoginCard;

public final class HomeFeedLoginBinding implements ViewBinding {
    @NonNull
    private final LoginCard rootView;

    @NonNull
    public final AppCompatButton loginButton;

    private HomeFeedLoginBinding(@NonNull LoginCard rootView,
            @NonNull AppCompatButton loginButton) {
        this.rootView = rootView;
        this.loginButton = loginButton;
    }

    @Override
    @NonNull
    public LoginCard getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedLoginBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the card is not attached and gets no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedLoginBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attachment, if requested, is the manual addView below, which throws when parent is null.
        View root = inflater.inflate(R.layout.home_feed_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedLoginBinding bind(@NonNull View rootView) {
        // Holds the id under lookup so the error after the block can name it.
        int id;
        missingId: {
            id = R.id.loginButton;
            AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, R.id.loginButton);
            if (loginButton == null) {
                break missingId;
            }

            // The root is cast only after the button is found; a root of another type throws
            // ClassCastException.
            return new HomeFeedLoginBinding((LoginCard) rootView, loginButton);
        }
        // Maps the id to its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
