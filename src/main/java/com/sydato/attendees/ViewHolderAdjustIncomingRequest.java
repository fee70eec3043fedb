/*
 * Binds a row with one text button that switches between showing fewer and all incoming requests.
 * configure picks the label from the requested action and attaches the click listener.
 */
package com.sydato.attendees;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolderAdjustIncomingRequest extends RecyclerView.ViewHolder {
    private TextView adjustIncomingRequestsButton;

    public ViewHolderAdjustIncomingRequest(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_adjust_incoming_requests, parent, false));

        adjustIncomingRequestsButton = itemView.findViewById(R.id.adjustIncomingRequestsButton);
    }

    public void configure(IncomingRequestsAdapter.IncomingRequestViewAction action, View.OnClickListener onClickListener) {
        // Any action other than VIEW_LESS, including null, shows the view-all label.
        int adjustIncomingRequestsText = action == IncomingRequestsAdapter.IncomingRequestViewAction.VIEW_LESS ?
                R.string.VIEW_FEWER_REQUESTS :
                R.string.VIEW_ALL_REQUESTS;

        adjustIncomingRequestsButton.setText(adjustIncomingRequestsButton.getContext().getResources().getString(adjustIncomingRequestsText));
        adjustIncomingRequestsButton.setOnClickListener(onClickListener);
    }
}
