/*
 * Inflates home_feed_passphrase and binds its PassphraseCard root with two required children, a
 * PassphraseCardHeaderView and a SpaceAwareEmptyState. bind checks cardHeader first and
 * passphraseEmptyState second and throws on the first missing one, so when both are absent only
 * cardHeader is reported.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.android.home.feed.view.PassphraseCard;
import com.sydato.android.home.feed.view.header.PassphraseCardHeaderView;
import com.sydato.ui.component.SpaceAwareEmptyState;

public final class HomeFeedPassphraseBinding implements ViewBinding {
    @NonNull
    private final PassphraseCard rootView;

    @NonNull
    public final PassphraseCardHeaderView cardHeader;

    @NonNull
    public final SpaceAwareEmptyState passphraseEmptyState;

    private HomeFeedPassphraseBinding(@NonNull PassphraseCard rootView,
            @NonNull PassphraseCardHeaderView cardHeader,
            @NonNull SpaceAwareEmptyState passphraseEmptyState) {
        this.rootView = rootView;
        this.cardHeader = cardHeader;
        this.passphraseEmptyState = passphraseEmptyState;
    }

    @Override
    @NonNull
    public PassphraseCard getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeFeedPassphraseBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent there is no attaching and no layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeFeedPassphraseBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflation itself never attaches; addView below does it on request and throws when parent
        // is null.
        View root = inflater.inflate(R.layout.home_feed_passphrase, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeFeedPassphraseBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the code after the labelled block knows which view was
        // missing.
        int id;
        missingId: {
            id = R.id.cardHeader;
            PassphraseCardHeaderView cardHeader = ViewBindings.findChildViewById(rootView, R.id.cardHeader);
            if (cardHeader == null) {
                break missingId;
            }

            id = R.id.passphraseEmptyState;
            // Only reached once cardHeader was found; if this is null, id is
            // R.id.passphraseEmptyState.
            SpaceAwareEmptyState passphraseEmptyState = ViewBindings.findChildViewById(rootView,
                    R.id.passphraseEmptyState);
            if (passphraseEmptyState == null) {
                break missingId;
            }

            // The cast runs after both lookups succeed, so a root that is not a PassphraseCard
            // throws ClassCastException here.
            return new HomeFeedPassphraseBinding((PassphraseCard) rootView, cardHeader,
                    passphraseEmptyState);
        }
        // Converts the id to its package:type/entry name, which is appended to the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
