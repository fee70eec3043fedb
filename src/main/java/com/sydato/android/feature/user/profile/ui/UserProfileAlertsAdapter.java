/*
 * RecyclerView adapter for the alerts list that represents "no alerts" as a list holding a single
 * null entry. That sentinel makes the item count 1, so the empty-state layout appears as one row.
 * Item view type, isEmpty and binding all derive from whether the sentinel is present, and
 * subclasses can override the empty layout through getEmptyViewLayoutResource.
 */
package com.sydato.android.feature.user.profile.ui;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.android.R;
import com.sydato.android.feed.ui.ViewHolderEmpty;
import com.sydato.models.feed.ActivityFeedEvent;

import java.util.ArrayList;
import java.util.List;

public class UserProfileAlertsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int VIEW_TYPE_ALERT = 0;
    public static final int VIEW_TYPE_EMPTY = 1;


    // --- MEMBERS

    protected List<ActivityFeedEvent> alertList = new ArrayList<>();


    // --- CONSTRUCTORS

    UserProfileAlertsAdapter() {
        super();
    }


    // --- PROTECTED METHODS

    @LayoutRes protected int getEmptyViewLayoutResource() {
        return R.layout.view_empty_alerts;
    }


	// --- RECYCLER VIEW ADAPTER OVERRIDES

    @Override
    public int getItemCount() {
        return alertList != null ? alertList.size() : 0;
    }

    /**
     * Every position gets the same type, decided by the whole list, because in empty mode the only
     * item is the sentinel.
     */
    @Override
    public int getItemViewType(int position) {
        return shouldShowEmptyView() ? VIEW_TYPE_EMPTY : VIEW_TYPE_ALERT;
    }

    /**
     * Also true for the sentinel list, where getItemCount returns 1.
     */
    public boolean isEmpty() {
        return alertList == null ||
                alertList.isEmpty() ||
                (alertList.size() == 1 && getItemViewType(0) == VIEW_TYPE_EMPTY);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Passes whether this is the final position so the row can choose its last-item layout.
        if (getItemViewType(position) == VIEW_TYPE_ALERT) {
            ViewHolderAlert holderAlert = (ViewHolderAlert) holder;
            holderAlert.configure(alertList.get(position), position == getItemCount() - 1);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ALERT) {
            return new ViewHolderAlert(parent);
        }
        return new ViewHolderEmpty(parent, getEmptyViewLayoutResource());
    }


    // --- METHODS

    public void setAllItems(List<ActivityFeedEvent> allItems) {
        alertList.clear();
        if (allItems != null && !allItems.isEmpty()) {
            alertList.addAll(allItems);
        }
        if (alertList != null && alertList.isEmpty()) {
            alertList.add(null);
        }
        notifyDataSetChanged();
    }


    // --- PROTECTED METHODS

    protected boolean shouldShowEmptyView() {
        return this.alertList == null ||
                (alertList.size() == 1 && alertList.get(0) == null);
    }
}
