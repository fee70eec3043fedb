/*
 * User row holder that inflates the item-with-actions layout. After the base binding, it passes
 * that view the connection method fixed at creation and the current blocklist info.
 */
package com.sydato.attendees;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydato.attendees.blocklist.BlocklistInfo;
import com.sydato.models.User;

public class ViewHolderAttendee extends ViewHolderUser {
    private String connectionMethod;

    /**
     * The connection method is stored once per holder and applied again on every bind.
     */
    public ViewHolderAttendee(ViewGroup parent, String connectionMethod) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_attendee_item_with_actions, parent, false));
        this.connectionMethod = connectionMethod;
    }

    /**
     * The base binding runs first, and then both casts require the layout's root to be an
     * AttendeeItemWithActionsView.
     */
    @Override
    public void configure(AttendeeItemView.ItemActionListener itemActionListener, View.OnClickListener onClickListener, User user, boolean showRowKeyline, boolean showLastRowKeyline, BlocklistInfo blocklistInfo) {
        super.configure(itemActionListener, onClickListener, user, showRowKeyline, showLastRowKeyline, blocklistInfo);
        ((AttendeeItemWithActionsView) itemView).setConnectionMethod(connectionMethod);
        ((AttendeeItemWithActionsView) itemView).setBlocklistInfo(blocklistInfo);
    }
}
