/*
 * Binds one user row: it attaches the click and action listeners, sets the user on the row view,
 * and shows or hides two optional divider views. Subclasses reuse this binding with other layouts.
 */
package com.sydato.attendees;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.models.User;

public class ViewHolderUser extends RecyclerView.ViewHolder {

    private View rowKeyline;
    private View lastRowKeyline;

    /**
     * Inflates the plain attendee item layout for this holder.
     */
    public ViewHolderUser(ViewGroup parent) {
        this(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_attendee_item, parent, false));
    }

    /**
     * The dividers are looked up once; a layout without them leaves the fields null, and the
     * visibility steps are then skipped.
     */
    public ViewHolderUser(View itemView) {
        super(itemView);

        rowKeyline = itemView.findViewById(R.id.divider);
        lastRowKeyline = itemView.findViewById(R.id.dividerLast);
    }

    public void configure(AttendeeItemView.ItemActionListener itemActionListener, View.OnClickListener onClickListener, User user, boolean showRowKeyline, boolean showLastRowKeyline, BlocklistInfo blocklistInfo) {
        // A null listener leaves whatever listener the recycled view already had.
        if (onClickListener != null) {
            itemView.setOnClickListener(onClickListener);
        }

        // The row's root view must be an AttendeeItemView for this cast and the setItem call
        // below.
        if (itemActionListener != null) {
            ((AttendeeItemView) (itemView)).setItemActionListener(itemActionListener);
        }

        ((AttendeeItemView) itemView).setItem(user);

        // GONE removes a hidden divider from the layout, so it takes no space.
        if (rowKeyline != null) {
            rowKeyline.setVisibility(showRowKeyline ? View.VISIBLE : View.GONE);
        }

        if (lastRowKeyline != null) {
            lastRowKeyline.setVisibility(showLastRowKeyline ? View.VISIBLE : View.GONE);
        }
    }
}
