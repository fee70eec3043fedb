/*
 * Keeps the set of guest ids for an ad hoc schedule item and shows the matching attendees in
 * AdHocGuestAdapter. Attendees come from onAllNetworkingDataFetched, guest ids from the setGuests
 * overloads, and the blocklist from setBlocklist. Each change reruns updateAdapter, which combines
 * the three. Rows send removal requests back through the GuestContract that the init block
 * registers on the adapter. After each refresh the view is told whether any guest is still
 * visible.
 */
package com.sydato.android.schedule.adhoc.presenter

import com.sydato.android.schedule.adhoc.adapter.AdHocGuestAdapter
import com.sydato.android.schedule.adhoc.view.AdHocGuestItemView
import com.sydato.attendees.AsyncTaskNetworkingDataFetch
import com.sydato.models.Attendee
import com.sydato.models.User
import com.sydato.persistence.AdHocScheduleItem
import org.greenrobot.greendao.DaoException

class AdHocGuestPresenter(private val adapter: AdHocGuestAdapter, private val view: View) : AsyncTaskNetworkingDataFetch.Listener, AdHocGuestItemView.GuestContract {
    private var attendees: MutableList<Attendee?>? = null
    /**
     * A LinkedHashSet keeps insertion order, so getGuests returns ids in the order they were added
     * and duplicate ids collapse into one.
     */
    private var guests: MutableSet<Long> = LinkedHashSet()
    private var userIdBlocklist: List<Int?> = emptyList<Int>()
    override fun onAllNetworkingDataFetched(result: AsyncTaskNetworkingDataFetch.NetworkingDataFetchResult) {
        attendees = result.attendees.toMutableList()
        updateAdapter()
    }

    override fun removeUserAsGuest(user: User?) {
        if (user != null) {
            guests.remove(user.id.toLong())
        }
        updateAdapter()
    }

    fun getGuests(): LongArray {
        return guests.toLongArray()
    }

    fun setBlocklist(blocklist: List<Int>) {
        userIdBlocklist = blocklist
        updateAdapter()
    }

    fun setGuests(guestIds: LongArray?) {
        // A null array keeps the current guests but still refreshes the list.
        if (null != guestIds) this.guests = guestIds.toMutableSet()
        updateAdapter()
    }

    fun setGuests(item: AdHocScheduleItem?) {
        // Reading guestList may throw a DaoException. In that case the current guests stay as they
        // are and no refresh happens.
        try {
            setGuests(item?.guestList?.map { it.guestId }?.toLongArray())
        } catch (exception: DaoException) {
            // Guest list could not be loaded; keep the current guests
        }
    }

    fun setGuests(id: Long) {
        // -1 means there is no guest id. Any other id replaces the whole guest set with that
        // single id.
        if (id != -1L) {
            setGuests(longArrayOf(id))
        }
    }

    private fun updateAdapter() {
        // The list stays null until attendees arrive, so the adapter gets null rather than an
        // empty list and setHasGuests receives false. Example: guests {3, 7}, blocklist [7] and
        // attendees 3, 5 and 7 give a list with only attendee 3.
        var filtered: MutableList<Attendee?>? = null
        if (attendees != null) {
            filtered = ArrayList()
            for (attendee in attendees!!) {
                // Only add attendees that are guests and not in the blocklist.
                if (guests.contains(attendee?.id?.toLong()) && !userIdBlocklist.contains(attendee?.id)) {
                    filtered.add(attendee)
                }
            }
        }
        adapter.setAllItems(filtered)
        view.setHasGuests(filtered != null && filtered.isNotEmpty())
    }

    interface View {
        fun setHasGuests(hasGuests: Boolean)
    }

    init {
        adapter.setContract(this)
    }
}
