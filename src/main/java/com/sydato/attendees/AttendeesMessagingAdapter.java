/*
 * Adapts User items for the messaging list on top of UserRecyclerViewAdapter, supplying only the
 * attendees empty-state layout and an item view type of 6.
 */
package com.sydato.attendees;

import android.content.Context;
import android.view.View;

import androidx.annotation.LayoutRes;

import com.sydato.models.User;

public class AttendeesMessagingAdapter extends UserRecyclerViewAdapter<User> {

    public AttendeesMessagingAdapter(Context context,
                                     View.OnClickListener clickListener) {

        super(context, clickListener, false, null);
    }

    @LayoutRes
    @Override
    protected int getEmptyViewLayoutResource() {
        return R.layout.view_empty_attendees;
    }

    @Override
    protected int getAttendeeAdapterItemViewType() {
        return 6;
    }

}
