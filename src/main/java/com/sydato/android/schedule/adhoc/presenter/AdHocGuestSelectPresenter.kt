/*
 * Backs the guest picker. It holds the attendee list, the guest ids chosen so far, the ids present
 * when the screen opened, and a blocklist, and it feeds AdHocGuestSelectAdapter. When attendees
 * arrive, the current user is dropped, blocked users are filtered out, an empty search refreshes
 * the list and the loading overlay is hidden. Rows add and remove guests through
 * GuestSelectContract, which the init block registers while clearing the adapter.
 * hasUnsavedChanges compares the chosen ids with the initial ones.
 */
package com.sydato.android.schedule.adhoc.presenter

import com.sydato.android.schedule.adhoc.adapter.AdHocGuestSelectAdapter
import com.sydato.android.schedule.adhoc.view.AdHocGuestSelectItemView
import com.sydato.attendees.AsyncTaskNetworkingDataFetch
import com.sydato.models.Attendee
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil

class AdHocGuestSelectPresenter(private val view: View, private val adapter: AdHocGuestSelectAdapter) : AsyncTaskNetworkingDataFetch.Listener, AdHocGuestSelectItemView.GuestSelectContract {
    private var attendees: MutableList<Attendee?>? = null
    private var initialGuests: Set<Long> = emptySet()
    private var guests: MutableSet<Long> = LinkedHashSet()
    /**
     * Maximum number of guests; setUserAsGuest refuses to add another id once the set holds this
     * many.
     */
    private val guestLimit = 15
    private var userIdBlocklist: List<Int?> = emptyList<Int>()
    override fun onAllNetworkingDataFetched(result: AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult) {
        attendees = removeCurrentUser(result.attendees.toMutableList())
        updateAdapter()
        // reset runs the empty search after the list is filled, so the attendee count is real and
        // the no-attendees state reflects the fetched data.
        reset()
        view.hideLoadingOverlay()
    }

    override fun removeUserAsGuest(user: User?) {
        if (user != null && guests!!.contains(user.id?.toLong())) {
            guests!!.remove(user.id?.toLong())
        }
    }

    override fun setUserAsGuest(user: User?) {
        // The size check comes before the user is examined. Example: with 15 ids stored, a call
        // shows the limit error and adds nothing. With 14 ids the new id is added, and re-adding
        // an existing id leaves the set unchanged.
        if (guests!!.size >= guestLimit) {
            view.showGuestLimitError()
        } else if (user != null) {
            guests.add(user.id.toLong())
        }
    }

    override fun userIsGuest(user: User?): Boolean {
        return user != null && guests!!.contains(user.id?.toLong())
    }

    fun search(query: String) {
        val attendeeCount = attendees?.size ?: 0
        // If attendees is null or empty, the adapter is not searched and the no-attendees empty
        // state is shown instead.
        if (attendeeCount == 0) {
            view.shouldShowNoAttendeesEmptyState(true)
            return
        }
        adapter.search(query, intArrayOf())
    }

    fun getGuests(): LongArray {
        return guests.toLongArray()
    }

    fun setBlocklist(blocklist: List<Int>) {
        userIdBlocklist = blocklist
        updateAdapter()
    }

    fun getInitialGuests(): LongArray {
        return initialGuests.toLongArray()
    }

    fun hasUnsavedChanges(): Boolean {
        val newGuests = guests?.toLongArray() ?: longArrayOf()
        val oldGuests = initialGuests?.toLongArray() ?: longArrayOf()
        // The arrays are compared element by element in set iteration order. Example: initial {4,
        // 9} and chosen {4, 9} give false, and adding 12 to the chosen set gives true.
        return !newGuests.contentEquals(oldGuests)
    }

    fun setGuests(guestIds: LongArray?) {
        // Unlike AdHocGuestPresenter, this overload does not refresh the adapter.
        if (null != guestIds) this.guests = guestIds.toMutableSet()
    }

    fun setInitialGuests(guestIds: LongArray?) {
        if (null != guestIds) this.initialGuests = guestIds.toMutableSet()
    }

    private fun updateAdapter() {
        var filtered: MutableList<Attendee?>? = null
        if (attendees != null) {
            filtered = ArrayList()
            for (attendee in attendees!!) {
                // Only add attendees that are not in the blocklist.
                if (!userIdBlocklist.contains(attendee?.id)) {
                    filtered.add(attendee)
                }
            }
            // attendees is replaced by the filtered list, so blocked attendees stay out for later
            // calls until the next fetch, and search counts only the attendees that remain.
            attendees = filtered
        }
        adapter.setAllItems(filtered)
    }

    private fun removeCurrentUser(attendees: MutableList<Attendee?>?): MutableList<Attendee?>? {
        // Entries equal to GlobalsUtil.CURRENT_USER are removed. If either the list or the current
        // user is null, the input is returned unchanged.
        val CURRENT_USER = GlobalsUtil.CURRENT_USER
        if (attendees == null || CURRENT_USER == null) return attendees
        // Works on a copy, so the caller's list is left unchanged.
        val filteredAttendees = ArrayList(attendees?.toList())
        val iterator = filteredAttendees.iterator()

        // Remove the current user from the copied list
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next == CURRENT_USER) {
                iterator.remove()
            }
        }
        return filteredAttendees
    }

    private fun reset() {
        search("")
    }

    interface View {
        fun shouldShowSearchResultsEmptyState(shouldShow: Boolean, query: String)
        fun shouldShowNoAttendeesEmptyState(shouldShow: Boolean)
        fun showGuestLimitError()
        fun hideLoadingOverlay()
    }

    init {
        adapter.setContract(this)
        adapter.setAllItems(null)
    }
}
