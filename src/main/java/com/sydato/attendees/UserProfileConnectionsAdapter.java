/*
 * Adapts AttendeesAdapter to a user profile's connections. setAllItems rebuilds the dataset from
 * incoming invitations followed by connections, ignoring prevAttendees. It then publishes a copy
 * through setItems and calls onFinishedSettingAllItems. getAllItems hands out a copy of the items,
 * or null when there are none.
 */
package com.sydato.attendees;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.sydato.models.Attendee;
import com.sydato.models.Connection;
import com.sydato.models.Invitation;

import java.util.ArrayList;
import java.util.List;

public class UserProfileConnectionsAdapter extends AttendeesAdapter {
    public UserProfileConnectionsAdapter(final Context context, View.OnClickListener onClickListener) {
        // The two flags and the list name are passed unchanged to AttendeesAdapter.
        super(context, onClickListener, true, true, "profile_connections_list");
    }

    @Override
    protected boolean shouldShowRowKeyline(final int position) {
        // Rows of view type 3 never draw a keyline. Every other row defers to the base rule.
        if (getItemViewType(position) == 3) {
            return false;
        }
        return super.shouldShowRowKeyline(position);
    }

    @Override
    public List<AttendeeAdapterItem> getAllItems() {
        if (items != null && !items.isEmpty()) {
            // The copy means callers cannot alter the adapter's list.
            return new ArrayList<>(items);
        } else {
            // This returns null, not an empty list, when items is null or empty.
            return null;
        }
    }

    @Override
    public int getMinIncomingRequests() {
        return 1;
    }

    @Override
    public void setAllItems(List<Attendee> prevAttendees, List<Connection> connections, List<Invitation> invitations) {
        // The dataset is cleared first so repeated calls do not duplicate rows. Invitations go in
        // before connections, so they are listed first.
        dataset.clear();

        addIncomingRequests(invitations, true, false);
        addConnections(connections);

        setItems(new ArrayList<AttendeeAdapterItem>(dataset));
        onFinishedSettingAllItems();
    }

    @Override
    @LayoutRes
    protected int getEmptyViewLayoutResource() {
        return R.layout.view_empty_connections_user_profile;
    }
}
