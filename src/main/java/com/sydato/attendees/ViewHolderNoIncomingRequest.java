package com.sydato.attendees;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row shown in place of the incoming requests when there are none.
 */
public class ViewHolderNoIncomingRequest extends RecyclerView.ViewHolder {

    public ViewHolderNoIncomingRequest(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_no_incoming_requests, parent, false));
    }
}
