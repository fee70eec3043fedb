package com.sydato.attendees;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holding the attendee alert banner at the top of a user list.
 */
public class ViewHolderAttendeeAlertBanner extends RecyclerView.ViewHolder {

    public ViewHolderAttendeeAlertBanner(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_attendee_alert_banner, parent, false));
    }
}
