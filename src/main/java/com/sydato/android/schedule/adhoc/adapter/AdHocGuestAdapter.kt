/*
 * Lists the guests already chosen. It reuses UserRecyclerViewAdapter but builds AdHocGuestItemView
 * holders for view type 6, wired to the GuestContract the presenter supplies. The empty-state hook
 * does nothing, so an empty list shows no extra state from this adapter.
 */
package com.sydato.android.schedule.adhoc.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.schedule.adhoc.view.AdHocGuestItemView
import com.sydato.attendees.UserRecyclerViewAdapter
import com.sydato.models.Attendee

class AdHocGuestAdapter(context: Context) : UserRecyclerViewAdapter<Attendee?>(context, null, false, null) {
    private var contract: AdHocGuestItemView.GuestContract? = null
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only type 6 rows get the guest item view with the contract, and other types fall back to
        // the parent. setContract must run before rows are created, or the holders receive null.
        return if (viewType == 6) {
            AdHocGuestItemView.ViewHolder(context, viewGroup, contract)
        } else super.onCreateViewHolder(viewGroup, viewType)
    }

    fun setContract(newContract: AdHocGuestItemView.GuestContract) {
        this.contract = newContract
    }

    override fun getEmptyViewLayoutResource(): Int {
        return R.layout.empty_view
    }

    override fun showEmptyState() {}
}
