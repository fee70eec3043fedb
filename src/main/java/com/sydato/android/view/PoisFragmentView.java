/*
 * Holds the shared views for screens that show PoiAdapter items in a list or a grid. It finds the
 * empty-state text, the progress bar and the limited-content panel in the root view, and
 * subclasses supply the AbsListView and how an adapter is attached. After loading,
 * setUpViewsAfterLoading hides the progress bar, toggles the empty message and attaches the
 * adapter once.
 */
package com.sydato.android.view;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.sydato.android.R;
import com.sydato.android.R;
import com.sydato.android.app.fragment.PoisFragment;
import com.sydato.android.view.adapter.PoiAdapter;
import com.sydato.persistence.BaseSessionState;
import com.sydato.ui.component.SpaceAwareEmptyState;

public abstract class PoisFragmentView {

    private final TextView noResultsView;
    private final ProgressBar progressBar;
    private final SpaceAwareEmptyState limitedContentView;

    public PoisFragmentView(View root, PoisFragment fragment) {
        noResultsView = (TextView) root.findViewById(R.id.empty);
        progressBar = (ProgressBar) root.findViewById(R.id.loadingPoisFragment);
        limitedContentView = (SpaceAwareEmptyState) root.findViewById(R.id.limitedContent);
    }

    protected abstract AbsListView getAbsListView();

    public void setUpViewsAfterLoading(PoiAdapter adapter) {
        // For the list and grid view
        showProgressBar(false);
        // A count of zero shows the empty message, and any other count hides it.
        showNoResults(adapter.getCount() == 0);

        // The adapter is attached only while the list has none. Later calls with another adapter
        // update the empty message but keep the first adapter attached.
        if (getAbsListView().getAdapter() == null) {
            setListAdapter(adapter);
        }
    }

    public void showNoResults(boolean showNoResults) {
        if (showNoResults) {
            noResultsView.setVisibility(View.VISIBLE);
        } else {
            noResultsView.setVisibility(View.GONE);
        }
    }

    /**
     * With access, the panel is hidden. Without it, the panel shows a title that depends on login
     * state: a login-required message when logged out and a no-access message otherwise.
     */
    public void showPoisList(Context ctx, boolean hasAccess) {
        if (hasAccess) {
            limitedContentView.setVisibility(View.GONE);
        } else {
            limitedContentView.setVisibility(View.VISIBLE);
            if (!BaseSessionState.getInstance().isUserLoggedIn()) {
                limitedContentView.setTitle(ctx.getResources().getString(R.string.GATED_FEATURE_RESTRICTED_CONTENT_LOGIN_REQUIRED));
            } else {
                limitedContentView.setTitle(ctx.getResources().getString(R.string.GATED_FEATURE_NO_ACCESS));
            }
        }
    }

    public void showProgressBar(boolean show) {
        if (show) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
    }

    public abstract void setListAdapter(ListAdapter adapter);
}
