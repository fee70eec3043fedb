/*
 * Maps the leaderboard_header_view layout to a holder of its eight required views under a
 * LinearLayout root, among them three AppCompatButton instances and a RecyclerView. inflate loads
 * the resource, optionally adds it to a parent, and passes the root to bind. bind resolves every
 * child by ID, then either returns the full binding or throws with the first ID it could not find.
 */
package com.sydato.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sydato.android.R;
import com.sydato.ui.component.Keyline;
import com.sydato.ui.component.SpaceAwareEmptyState;

/**
 * Wrapper class to manage generated ViewBinding for inflation of leaderboard_header_view.xml
 */
public final class LeaderboardHeaderViewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SpaceAwareEmptyState emptyState;

    /**
     * A nested LinearLayout found by ID, and therefore a different object from the root
     * LinearLayout that getRoot returns.
     */
    @NonNull
    public final LinearLayout header;

    @NonNull
    public final AppCompatButton howToButton;

    @NonNull
    public final Keyline keyline;

    @NonNull
    public final AppCompatButton loginButton;

    @NonNull
    public final AppCompatButton myPointsButton;

    @NonNull
    public final TextView pauseBanner;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * Private, so instances only come from bind, with every view already found.
     */
    private LeaderboardHeaderViewBinding(@NonNull LinearLayout rootView,
            @NonNull SpaceAwareEmptyState emptyState, @NonNull LinearLayout header,
            @NonNull AppCompatButton howToButton, @NonNull Keyline keyline,
            @NonNull AppCompatButton loginButton, @NonNull AppCompatButton myPointsButton,
            @NonNull TextView pauseBanner, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.emptyState = emptyState;
        this.header = header;
        this.howToButton = howToButton;
        this.keyline = keyline;
        this.loginButton = loginButton;
        this.myPointsButton = myPointsButton;
        this.pauseBanner = pauseBanner;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates detached and with no parent, so the root's layout parameters are not resolved
     * against any container.
     */
    @NonNull
    public static LeaderboardHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LeaderboardHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false, so the returned view is the layout's own root, which bind expects.
        // addView then attaches it when asked, and it needs a non-null parent.
        View root = inflater.inflate(R.layout.leaderboard_header_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LeaderboardHeaderViewBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order, and the first null breaks out with id still holding that
        // view's ID. For example, if keyline and recyclerView were both absent, the message would
        // name keyline, since the search stops there.
        missingId: {
            id = R.id.emptyState;
            // findChildViewById looks only below the root, so none of these IDs can match the root
            // view itself.
            SpaceAwareEmptyState emptyState = ViewBindings.findChildViewById(rootView, id);
            if (emptyState == null) {
                break missingId;
            }

            id = R.id.header;
            LinearLayout header = ViewBindings.findChildViewById(rootView, id);
            if (header == null) {
                break missingId;
            }

            id = R.id.howToButton;
            AppCompatButton howToButton = ViewBindings.findChildViewById(rootView, id);
            if (howToButton == null) {
                break missingId;
            }

            id = R.id.keyline;
            Keyline keyline = ViewBindings.findChildViewById(rootView, id);
            if (keyline == null) {
                break missingId;
            }

            id = R.id.loginButton;
            AppCompatButton loginButton = ViewBindings.findChildViewById(rootView, id);
            if (loginButton == null) {
                break missingId;
            }

            id = R.id.myPointsButton;
            AppCompatButton myPointsButton = ViewBindings.findChildViewById(rootView, id);
            if (myPointsButton == null) {
                break missingId;
            }

            id = R.id.pauseBanner;
            TextView pauseBanner = ViewBindings.findChildViewById(rootView, id);
            if (pauseBanner == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The cast to LinearLayout throws ClassCastException if the layout's root is of
            // another type.
            return new LeaderboardHeaderViewBinding((LinearLayout) rootView, emptyState, header,
                    howToButton, keyline, loginButton, myPointsButton, pauseBanner, recyclerView);
        }
        // The exception carries the resource name rather than the raw integer, so the absent view
        // can be identified.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
