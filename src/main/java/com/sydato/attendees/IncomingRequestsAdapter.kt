/*
 * Shows, as a RecyclerView list, the users who have invited the current user, collapsed to a
 * minimum count with a row that expands or collapses the list. The init block fills `dataset` with
 * one item per inviter, then `refresh` builds the visible `items` from `dataset` and the
 * `shouldShowAllRequests` flag. A toggle row's click flips that flag and runs `refresh` again.
 * `onCreateViewHolder` and `onBindViewHolder` pick holders by view type and leave unknown types to
 * the base adapter. `shouldShowRowKeyline` uses the same expandable test to find the last user
 * row.
 */
package com.sydato.attendees

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.Invitation
import com.sydato.models.User
import com.sydato.persistence.util.GlobalsUtil

// View types: 2 = no incoming requests, 4 = "view all" row, 5 = "view less" row, 7 = incoming request
class IncomingRequestsAdapter(
    invitationList: List<Invitation>?,
    context: Context,
    connectionMethod: String,
    private val minIncomingRequest: Int,
    private val onUserClickedCallback: PublicProfileLauncher.OnUserClickedCallback
) : AttendeesBaseAdapter(context, null, false, connectionMethod) {
    /**
     * False keeps the list collapsed to `minIncomingRequest` users; each click on the toggle row
     * flips it.
     */
    private var shouldShowAllRequests = false

    enum class IncomingRequestViewAction {
        VIEW_ALL, VIEW_LESS
    }

    init {
        invitationList?.let {
            for (invitation in invitationList) {
                // Only invitations whose invitee equals the current user are kept, so ones the
                // user sent are dropped; with no current user nothing is added.
                if (GlobalsUtil.CURRENT_USER != null && GlobalsUtil.CURRENT_USER
                        .equals(invitation.invitee)
                ) {
                    dataset.add(AttendeeAdapterItem(invitation.inviter, 7))
                }
            }
        }
        // Builds the first visible list, so an empty `dataset` shows the no-requests row at once.
        refresh()
    }

    private val adjustRequestClickListener = View.OnClickListener {
        shouldShowAllRequests = !shouldShowAllRequests
        refresh()
    }

    private fun configureAttendeeViewHolder(holder: RecyclerView.ViewHolder, user: User, position: Int) {
        (holder as ViewHolderUser).configure(
            itemActionListener,
            { _: View? -> onUserClickedCallback.onUserClicked(user) },
            user,
            shouldShowRowKeyline(position),
            false,
            null
        )
    }

    private fun isExpandable(): Boolean {
        return dataset.size > minIncomingRequest
    }

    override fun getHeaderId(position: Int): Long {
        return if (getItemViewType(position) == 3) 0L else super.getHeaderId(
                position)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        when (viewHolder.itemViewType) {
            4 -> (viewHolder as ViewHolderAdjustIncomingRequest)
                    .configure(
                            IncomingRequestViewAction.VIEW_ALL, adjustRequestClickListener)

            7 -> {
                // Type 7 items are built in init from `invitation.inviter`, so the object is the
                // inviting user.
                val incomingRequest = items[position].`object` as User
                configureAttendeeViewHolder(viewHolder, incomingRequest, position)
            }

            5 -> (viewHolder as ViewHolderAdjustIncomingRequest)
                    .configure(
                            IncomingRequestViewAction.VIEW_LESS, adjustRequestClickListener)

            else -> super.onBindViewHolder(viewHolder, position)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            4, 5 -> ViewHolderAdjustIncomingRequest(
                    viewGroup)

            2 -> ViewHolderNoIncomingRequest(viewGroup)
            else -> super.onCreateViewHolder(viewGroup, viewType)
        }
    }

    fun refresh() {
        val currentItems: MutableList<AttendeeAdapterItem<*>> = ArrayList()
        var i = 0
        for (item in dataset) {
            // `i` counts the users added, and everything after the first excluded one is also
            // excluded, so the loop can stop there.
            if (shouldShowAllRequests || i < minIncomingRequest) {
                currentItems.add(item)
                i++
            } else {
                break
            }
        }

        // Example: with 5 users and a minimum of 3, the collapsed list is 3 users plus a type 4
        // row, and the expanded list is 5 users plus a type 5 row.
        if (isExpandable()) {
            if (shouldShowAllRequests) {
                currentItems.add(AttendeeAdapterItem(null, 5))
            } else {
                currentItems.add(AttendeeAdapterItem(null, 4))
            }
        }

        // An empty `dataset` is not expandable, so this adds the type 2 row; with a minimum of 0
        // and some users, the type 4 row alone keeps the list non-empty.
        if (currentItems.isEmpty()) {
            currentItems.add(AttendeeAdapterItem(null, 2))
        }
        setItems(currentItems)
        // Item count and view types can both change, so the whole list is rebound.
        notifyDataSetChanged()
    }

    /**
     * When a toggle row ends the list, the last user sits at size minus 2: with 3 users plus a
     * toggle row, position 2 gets no keyline.
     */
    override fun shouldShowRowKeyline(position: Int): Boolean {
        return if (isExpandable()) {
            position != items.size - 2
        } else {
            position != items.size - 1
        }
    }
}
