/*
 * Adds to the base attendee adapter an optional row of incoming connection requests, which uses
 * view type 3. A subclass calls addIncomingRequests while it builds its dataset. The row is then
 * made, bound and given its header id here, and every other view type is passed on to the base
 * adapter. The invitation list is kept so the row can be bound later and its invitees updated when
 * a user changes.
 */
package com.sydato.attendees

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sydato.models.Attendee
import com.sydato.models.Invitation
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.util.GlobalsUtil

abstract class AttendeesWithIncomingRequestsAdapter(
    context: Context?,
    onClickListener: View.OnClickListener?,
    showAlphabetHeaders: Boolean,
    connectionMethod: String?
) : AttendeesBaseAdapter(context, onClickListener, showAlphabetHeaders, connectionMethod) {

    private var invitationList: List<Invitation>? = null

    // View type 3 is the incoming requests row
    private fun createIncomingRequestsItem(): AttendeeAdapterItem<Int> {
        // The first argument is 0 and the view type is 3.
        return AttendeeAdapterItem(0, 3)
    }

    private fun shouldShowRequests(
        isIncomingRequestsEnabled: Boolean,
        hasIncomingRequests: Boolean,
        shouldShowRowIfEmpty: Boolean
    ): Boolean {
        // For example, a logged-in user with the row enabled, no invitations to them and
        // shouldShowRowIfEmpty false gets no row.
        return BaseSessionState.getInstance().isUserLoggedIn && isIncomingRequestsEnabled && (shouldShowRowIfEmpty || hasIncomingRequests)
    }

    protected fun addIncomingRequests(
        invitationList: List<Invitation>?,
        isIncomingRequestsEnabled: Boolean,
        shouldShowRowIfEmpty: Boolean
    ) {
        this.invitationList = invitationList
        var hasIncomingRequests = false
        if (invitationList != null) {
            // Only invitations whose invitee is the current user count as incoming.
            hasIncomingRequests =
                invitationList.count { it.invitee == GlobalsUtil.CURRENT_USER } > 0
        }

        if (shouldShowRequests(
                isIncomingRequestsEnabled,
                hasIncomingRequests,
                shouldShowRowIfEmpty
            )
        ) {
            // The row goes to the end of the dataset as it stands at the time of the call, so
            // where it appears depends on when the subclass calls this.
            dataset.add(createIncomingRequestsItem())
        }
    }

    override fun getHeaderId(position: Int): Long {
        return when (getItemViewType(position)) {
            // The requests row always gets header id 0.
            3 -> 0
            else -> super.getHeaderId(position)
        }
    }

    /**
     * Passed to the row's holder at bind time; a subclass can override it.
     */
    open fun getMinIncomingRequests(): Int = 2

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            3 -> {
                val request: ViewHolderIncomingRequest = viewHolder as ViewHolderIncomingRequest
                // The holder is given the whole stored list, not only the invitations that counted
                // as incoming.
                request.configure(invitationList, connectionMethod, getMinIncomingRequests())
            }
            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            3 -> ViewHolderIncomingRequest(viewGroup)
            else -> super.onCreateViewHolder(viewGroup, viewType)
        }
    }

    override fun updateUser(user: Attendee?) {
        super.updateUser(user)
        if (user != null) {
            val invitationList = invitationList
            if (invitationList != null) {
                // Update user in invitation list
                for (invitation: Invitation in invitationList) {
                    // Invitees are matched by legacyUserId and replaced by the new object, so the
                    // requests row shows the updated user the next time it is bound.
                    if (user.legacyUserId == invitation.invitee.legacyUserId) {
                        invitation.invitee = user
                    }
                }
            }
        }
    }
}
