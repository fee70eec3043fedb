/*
 * Fills a connections-only attendee list: setAllItems rebuilds the shared dataset from the
 * connections argument alone, hands a copy of it to setItems and then calls
 * onFinishedSettingAllItems. The rest comes from AttendeesAdapter, with this class supplying its
 * own empty-state layout, an item view type of 8 and a ViewHolderAttendee for search results.
 */
package com.sydato.attendees;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import com.sydato.models.Attendee;
import com.sydato.models.Connection;
import com.sydato.models.Invitation;

import java.util.ArrayList;
import java.util.List;

public class AttendeesConnectionsAdapter extends AttendeesAdapter {


    public AttendeesConnectionsAdapter(Context context, View.OnClickListener clickListener) {
        super(context, clickListener, "attendee_list");
    }

    @Override
    @LayoutRes
    protected int getEmptyViewLayoutResource() {
        return R.layout.view_empty_connections;
    }

    @Override
    protected int getAttendeeAdapterItemViewType() {
        return 8;
    }

    @Override
    protected RecyclerView.ViewHolder getSearchResultViewHolder(ViewGroup parent) {
        return new ViewHolderAttendee(parent, getConnectionMethod());
    }

    @Override
    public void setAllItems(List<Attendee> mAttendees,
                            List<Connection> connections,
                            List<Invitation> mInvitations) {

        // Clearing first keeps items from an earlier call from staying ahead of the new
        // connections.
        dataset.clear();

        addConnections(connections);

        List<AttendeeAdapterItem> currentDataset = new ArrayList<>(dataset);
        setItems(currentDataset);

        onFinishedSettingAllItems();
    }
}
