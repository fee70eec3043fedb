/*
 * A RecyclerView holder that inflates the incoming-requests layout, whose root must be an
 * IncomingRequestsView, and passes the invitation list, connection method and page reference id to
 * that view.
 */
package com.sydato.attendees

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sydato.models.Invitation

class ViewHolderIncomingRequest(parent: ViewGroup) :
    RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_incoming_requests, parent, false)) {
    fun configure(
        requestList: List<Invitation>?,
        connectionMethod: String,
        pageCategoryReferenceId: Int
    ) {
        (this.itemView as IncomingRequestsView).configure(
            requestList,
            connectionMethod,
            pageCategoryReferenceId
        )
    }
}
