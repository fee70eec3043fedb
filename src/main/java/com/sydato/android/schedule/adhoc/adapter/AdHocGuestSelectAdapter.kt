/*
 * Lets the user pick guests from all attendees, with search. Like AdHocGuestAdapter, it builds
 * AdHocGuestSelectItemView holders for view type 6, but it reports empty results back to the
 * presenter's View. Each search first hides the search-results empty state, remembers the query,
 * and then lets the parent filter. When the parent later calls showEmptyState, the view receives
 * the remembered query so it can show it.
 */
package com.sydato.android.schedule.adhoc.adapter

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.android.schedule.adhoc.presenter.AdHocGuestSelectPresenter
import com.sydato.android.schedule.adhoc.view.AdHocGuestSelectItemView
import com.sydato.attendees.UserRecyclerViewAdapter
import com.sydato.models.Attendee

class AdHocGuestSelectAdapter(private val view: AdHocGuestSelectPresenter.View, context: Context) : UserRecyclerViewAdapter<Attendee?>(context, null, true, null) {
    private var contract: AdHocGuestSelectItemView.GuestSelectContract? = null
    /**
     * Holds the query of the latest search so that showEmptyState, which the parent calls later,
     * can pass it to the view.
     */
    private var lastSearchQuery = ""

    override fun getEmptyViewLayoutResource(): Int {
        return R.layout.empty_view;
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 6) {
            AdHocGuestSelectItemView.ViewHolder(context, viewGroup, contract)
        } else super.onCreateViewHolder(viewGroup, viewType)
    }

    override fun search(query: String, ints: IntArray) {
        lastSearchQuery = query
        // Hide the empty state before searching
        view.shouldShowSearchResultsEmptyState(false, query)
        // ints is passed through unchanged; the presenter sends an empty array.
        super.search(query, ints)
    }

    fun setContract(newContract: AdHocGuestSelectItemView.GuestSelectContract) {
        this.contract = newContract
    }

    override fun showEmptyState() {
        view.shouldShowSearchResultsEmptyState(true, lastSearchQuery)
    }
}
