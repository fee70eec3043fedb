/*
 * Builds the guest rows a DetailsGuestAdapter shows for a meeting and answers each row's status
 * query. init seeds userMap and statusMap from cached invitations and the guest list, then renders
 * once. When a meeting id exists, init also fetches fresh invitations, and the callback saves them
 * through Model and rebuilds both maps. While that fetch is pending, every non-owner row reports a
 * loading status. Subclasses choose the shown users in setItems and push them with addOwner and
 * setItemsToAdapter, and updateInvitation patches one status and re-renders.
 */
package com.sydato.android.app.activity.guide.details

import com.sydato.android.schedule.MeetingInvitationApi
import com.sydato.android.schedule.adhoc.util.toUser
import com.sydato.models.PaginatedResponse
import com.sydato.models.User
import com.sydato.persistence.MeetingInvitation
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class AbstractDetailsGuestPresenter(
    private val adapter: DetailsGuestAdapter,
    private val api: MeetingInvitationApi,
    private val model: Model,
) : DetailsGuestItemView.GuestStatusContract {

    /**
     * Guest id to user, kept in insertion order, which is the row order for subclasses that list
     * its values.
     */
    protected val userMap: LinkedHashMap<Int, User> = LinkedHashMap()

    /**
     * Guest id to invitation status string, matched against MeetingStatus.status when a row asks
     * for its status.
     */
    private val statusMap: LinkedHashMap<Int, String> = LinkedHashMap()

    protected var owner: User? = null

    /**
     * True between enqueuing the invitation fetch and its callback, and makes getInvitationStatus
     * report loading.
     */
    private var isLoading = false

    val callback = object : Callback<PaginatedResponse<MeetingInvitation>> {
        override fun onResponse(
            call: Call<PaginatedResponse<MeetingInvitation>>,
            response: Response<PaginatedResponse<MeetingInvitation>>
        ) {
            // An unsuccessful response leaves both maps unchanged but still clears loading and
            // re-renders.
            if (response.isSuccessful) {
                // A null body gives a null list, which newMapRetainOrder ignores, so the maps keep
                // their cached contents.
                val meetingInvitationList = response.body()?.results
                model.saveInvitations(meetingInvitationList)
                newMapRetainOrder(meetingInvitationList)
            }
            isLoading = false
            setItems()
        }

        // A failed request keeps the cached data and re-renders so rows drop the loading status.
        override fun onFailure(call: Call<PaginatedResponse<MeetingInvitation>>, t: Throwable) {
            isLoading = false
            setItems()
        }
    }

    private fun addToMap(
        meetingInvitationList: List<MeetingInvitation>?,
        guestList: List<User>?
    ) {
        val guestIdList = guestList?.map { it.id }

        meetingInvitationList?.let { list ->
            list.forEach { invitation ->
                if (!guestIdList.isNullOrEmpty() && !guestIdList.contains(invitation.guestId)) {
                    userMap.remove(invitation.guestId)
                } else {
                    userMap[invitation.guestId] = invitation.toUser()
                    statusMap[invitation.guestId] = invitation.status
                }
            }
        }
    }

    /**
     * Adds guests without an invitation as Pending and leaves users already added from invitations
     * untouched, so it must run after addToMap.
     */
    private fun addToMapIfAbsent(guestList: List<User>?) {
        guestList?.let {
            guestList.forEach { user ->
                if (!(userMap.containsKey(user.id))) {
                    userMap[user.id] = user
                    statusMap[user.id] = "Pending"
                }
            }
        }
    }

    private fun getNewInvites(meetingId: Int?) {
        meetingId?.let {
            api.getMeetingInvitations(meetingId).enqueue(callback)
            isLoading = true
        }
    }

    /**
     * Replaces the maps with the server list while keeping existing order: known ids are updated
     * in place, ids missing from the response are removed, and new ids are appended. For example,
     * userMap order [3,1,2] and a response for 2, 3 and 7 gives [3,2,7].
     */
    private fun newMapRetainOrder(meetingInvitationList: List<MeetingInvitation>?) {
        meetingInvitationList?.let {
            statusMap.clear()

            val invitationMap = meetingInvitationList.associateByTo(LinkedHashMap(), { it.guestId })
            // Removal goes through the iterator so entries can be dropped while walking the keys.
            val iterator = userMap.keys.iterator()
            while (iterator.hasNext()) {
                val guestId = iterator.next()
                if (invitationMap.containsKey(guestId)) {
                    userMap[guestId] = invitationMap.getValue(guestId).toUser()
                    statusMap[guestId] = invitationMap.getValue(guestId).status
                    // Removing matched ids leaves only new guests for the append loop below.
                    invitationMap.remove(guestId)
                } else iterator.remove()
            }
            for (invitation in invitationMap) {
                userMap[invitation.key] = invitation.value.toUser()
                statusMap[invitation.key] = invitation.value.status
            }
        }
    }

    abstract fun setItems()

    interface Model {
        fun saveInvitations(invitations: List<MeetingInvitation>?)
    }

    /**
     * Registers this presenter as the adapter's status source so rows can call
     * getInvitationStatus.
     */
    init {
        adapter.contract = this
    }

    protected fun addOwner(items: MutableList<User>) {
        owner?.let { items.add(it) }
    }

    /**
     * Returns the meeting status for a given attendee.
     */
    override fun getInvitationStatus(guestId: Int): MeetingStatusImageView.MeetingStatus {
        val owner = owner
        // The owner's row shows the owner status even while loading, because this check comes
        // first.
        if (owner?.id == guestId) return MeetingStatusImageView.MeetingStatus.OWNER_STATUS

        if (isLoading) return MeetingStatusImageView.MeetingStatus.LOADING_STATUS

        // A guest with no status entry, or with a status string that matches no MeetingStatus,
        // falls back to pending.
        return try {
            MeetingStatusImageView.MeetingStatus.values().find { it.status == statusMap[guestId]!! }!!
        } catch (e: NullPointerException) {
            MeetingStatusImageView.MeetingStatus.PENDING_STATUS
        }
    }

    /**
     * The fetch starts first so isLoading is set before the first setItems, and addToMapIfAbsent
     * follows addToMap so invited guests keep their invitation data.
     */
    fun init(
        meetingId: Int?,
        owner: User?,
        invitationList: List<MeetingInvitation>?,
        guestList: List<User>?
    ) {
        this.owner = owner
        getNewInvites(meetingId)
        addToMap(invitationList, guestList)
        addToMapIfAbsent(guestList)
        setItems()
    }

    protected fun setItemsToAdapter(items: List<User>) {
        adapter.setAllItems(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Null is ignored, and an id with no userMap entry only gains a status entry.
     */
    fun updateInvitation(invitation: MeetingInvitation?) {
        if (invitation != null) {
            val guestId = invitation.guestId
            val status = invitation.status
            statusMap[guestId] = status
            setItems()
        }
    }
}
