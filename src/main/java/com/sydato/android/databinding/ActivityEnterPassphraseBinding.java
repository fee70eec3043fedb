/*
 * Wraps the enter-passphrase screen's root FrameLayout and holds typed references to its clear
 * button, continue button, loading overlay, passphrase field and toolbar. Both inflate overloads
 * create the view tree and pass it to bind. bind looks up each required child by id and returns a
 * binding only when every one is found. If any child is missing, it throws a NullPointerException
 * that names that child's resource.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.ComponentButton;
import com.sydato.ui.component.ComponentProgressIndeterminateOverlay;
import com.sydato.ui.component.TextFieldBoxEditText;

/**
 * A view binding for the `activity_enter_passphrase` layout.
 */
public final class ActivityEnterPassphraseBinding implements ViewBinding {
    /**
     * Kept private and returned through getRoot; it is the same object as contentView.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView clearButton;

    /**
     * Not looked up by id: bind casts the root itself to fill this field, so the root FrameLayout
     * is the content view.
     */
    @NonNull
    public final FrameLayout contentView;

    @NonNull
    public final ComponentButton continueButton;

    @NonNull
    public final ComponentProgressIndeterminateOverlay loadingOverlay;

    @NonNull
    public final TextFieldBoxEditText passphrase;

    @NonNull
    public final Toolbar toolbar;

    /**
     * Private, so every instance comes from bind, and only after all six children have been
     * resolved.
     */
    private ActivityEnterPassphraseBinding(@NonNull FrameLayout rootView,
                                          @NonNull ImageView clearButton,
                                          @NonNull FrameLayout contentView,
                                          @NonNull ComponentButton continueButton,
                                          @NonNull ComponentProgressIndeterminateOverlay loadingOverlay,
                                          @NonNull TextFieldBoxEditText passphrase,
                                          @NonNull Toolbar toolbar) {
        this.rootView = rootView;
        this.clearButton = clearButton;
        this.contentView = contentView;
        this.continueButton = continueButton;
        this.loadingOverlay = loadingOverlay;
        this.passphrase = passphrase;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityEnterPassphraseBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's own layout_* attributes have no parent to produce
        // LayoutParams, and the view is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEnterPassphraseBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // Always passes false here and attaches afterwards with addView, so parent is still used
        // to build the root's LayoutParams. A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_enter_passphrase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityEnterPassphraseBinding bind(@NonNull View rootView) {
        int id;
        // A labeled block: each failed lookup breaks out to the error path below, skipping the
        // return; reaching the end of the block normally never happens.
        missingId: {
            // id is set before each lookup so that, after a break, it still holds the id of the
            // view that was not found.
            id = R.id.clearButton;
            ImageView clearButton = ViewBindings.findChildViewById(rootView, id);
            if (clearButton == null) {
                break missingId;
            }

            // findChildViewById searches only the root's descendants, never the root itself, so
            // the root is cast here rather than looked up.
            FrameLayout contentView = (FrameLayout) rootView;

            id = R.id.continueButton;
            ComponentButton continueButton = ViewBindings.findChildViewById(rootView, id);
            if (continueButton == null) {
                break missingId;
            }

            id = R.id.loadingOverlay;
            ComponentProgressIndeterminateOverlay loadingOverlay = ViewBindings.findChildViewById(rootView, id);
            if (loadingOverlay == null) {
                break missingId;
            }

            id = R.id.passphrase;
            TextFieldBoxEditText passphrase = ViewBindings.findChildViewById(rootView, id);
            if (passphrase == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as contentView.
            return new ActivityEnterPassphraseBinding((FrameLayout) rootView, clearButton, contentView,
                    continueButton, loadingOverlay, passphrase, toolbar);
        }
        // For example, if the toolbar is absent, id is R.id.toolbar and the message ends with the
        // name getResourceName returns, in the package:id/entry form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
