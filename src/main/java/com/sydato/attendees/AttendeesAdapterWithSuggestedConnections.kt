/*
 * Extends the attendee list adapter with one extra row of view type 1 that shows the suggested
 * connections. setAllItems stores the suggestions before delegating, and setItemsToDataset reads
 * them to decide whether to insert that row, placing it after the banner when the banner is
 * visible. While the adapter is attached to a RecyclerView it listens on the default EventBus, and
 * a HideSuggestedConnectionViewEvent removes the row. updateUser keeps the users inside the
 * suggestions in step with updates to the attendee rows.
 */
package com.sydato.attendees

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.attendees.suggestedconnections.HideSuggestedConnectionViewEvent
import com.sydato.attendees.suggestedconnections.SuggestedConnection
import com.sydato.attendees.suggestedconnections.ViewHolderSuggestedConnection
import com.sydato.models.Attendee
import com.sydato.models.Connection
import com.sydato.models.Invitation
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe

class AttendeesAdapterWithSuggestedConnections constructor(
    context: Context,
    onClickListener: View.OnClickListener,
    connectionMethod: String
) :
    AttendeesAdapter(context, onClickListener, true, true, connectionMethod) {
    /**
     * A null or empty list means no suggestion row is inserted.
     */
    private var suggestedConnections: List<SuggestedConnection>? = null
    /**
     * The same instance is reused so indexOf can find the row again later.
     */
    private val suggestedConnectionItem = createSuggestedConnectionItem()
    private var hasSuggestedConnections = true

    private fun createSuggestedConnectionItem(): AttendeeAdapterItem<Int> {
        // The item's value is never shown; binding reads the suggestedConnections field instead.
        val dummyValue = 0
        // view type 1 is the suggested connections row
        return AttendeeAdapterItem(
            dummyValue,
            1
        )
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Registration is paired with the unregister in onDetachedFromRecyclerView, so events only
        // arrive while attached.
        org.greenrobot.eventbus.EventBus.getDefault().register(this)
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, i: Int) {
        // Type 1 rows are bound from the stored list; every other type goes to the base adapter.
        if (getItemViewType(i) == 1) {
            val viewHolderSuggestedConnection = viewHolder as ViewHolderSuggestedConnection
            viewHolderSuggestedConnection.configure(suggestedConnections)
        } else {
            super.onBindViewHolder(viewHolder, i)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (i == 1) {
            return ViewHolderSuggestedConnection(viewGroup)
        }
        return super.onCreateViewHolder(viewGroup, i)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: HideSuggestedConnectionViewEvent) {
        // indexOf returns -1 when the row was never added or is already gone, so a repeated event
        // removes nothing.
        val suggestedConnectionsPosition = allItems.indexOf(suggestedConnectionItem)
        if (suggestedConnectionsPosition != -1) {
            removeItem(suggestedConnectionsPosition)
        }
        // The flag is cleared even when no row was found.
        hasSuggestedConnections = false
    }

    fun setAllItems(
        attendees: List<Attendee?>?,
        connections: List<Connection?>?,
        invitations: List<Invitation?>?,
        suggestedConnections: List<SuggestedConnection>?
    ) {
        this.suggestedConnections = suggestedConnections
        super.setAllItems(attendees, connections, invitations)
    }

    override fun setItemsToDataset(
        attendees: List<Attendee?>?,
        connections: List<Connection?>?,
        invitations: List<Invitation?>?
    ) {
        // Recomputed on every rebuild, so new non-empty data brings back a row that an earlier
        // event hid.
        hasSuggestedConnections = suggestedConnections != null && suggestedConnections!!.size > 0
        super.setItemsToDataset(attendees, connections, invitations)
        // With the banner visible the row goes to index 1, right after it; with no banner it goes
        // to index 0.
        val startIndex = if (isBannerVisible) 1 else 0
        if (hasSuggestedConnections) {
            // Inserted after the base adapter has filled the dataset, so the index is counted
            // against the final list.
            dataset.add(startIndex, suggestedConnectionItem)
        }
    }

    override fun updateUser(updatedUser: Attendee?) {
        // Suggestions are matched by legacy user id, and every match gets the updated object, so
        // the next bind of the row shows it.
        if (updatedUser != null && suggestedConnections != null) {
            for (suggestedConnection in suggestedConnections!!) {
                if (suggestedConnection.user.getLegacyUserId() == updatedUser.getLegacyUserId()) {
                    suggestedConnection.user = updatedUser
                }
            }
        }
        super.updateUser(updatedUser)
    }
}
