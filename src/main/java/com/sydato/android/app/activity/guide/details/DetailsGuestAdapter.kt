/*
 * Lists the guests of a details item, grouping users under an owner header or an invited header by
 * their invitation status, which the contract supplies. View type 6 gets a DetailsGuestItemView
 * holder, and all other types fall back to the base adapter. The empty state is turned off. The
 * contract is lateinit, so it must be assigned before headers are computed or type 6 holders are
 * created, or access throws.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.sydato.android.R
import com.sydato.attendees.UserRecyclerViewAdapter
import com.sydato.models.User

class DetailsGuestAdapter(context: Context): UserRecyclerViewAdapter<User>(context, null, false, null) {
    lateinit var contract: DetailsGuestItemView.GuestStatusContract

    /**
     * Example: for view type 6, 7 or 8 with a non-null item, OWNER_STATUS gives the owner header
     * and any other status gives the invited header; other types or a null item get no header.
     */
    override fun getHeaderId(position: Int): Long {
        if (getItemViewType(position) == 6 ||
                getItemViewType(position) == 7 ||
                getItemViewType(position) == 8) {
            val item = getItem(position)
            if (item != null){
                return if (contract.getInvitationStatus(item.id) == MeetingStatusImageView.MeetingStatus.OWNER_STATUS) {
                    HEADER_ID_OWNER.toLong()
                } else {
                    HEADER_ID_INVITED.toLong()
                }
            }
        }
        return HEADER_ID_NO_HEADER.toLong()
    }

    override fun getEmptyViewLayoutResource(): Int {
        return R.layout.empty_view
    }

    /**
     * Left empty so this screen never shows the empty state.
     */
    override fun showEmptyState() {
        //Details activity should not show EmptySate
    }

    /**
     * Types 7 and 8 get headers above but use the base adapter's holders.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 6) {
            DetailsGuestItemView.ViewHolder(context, viewGroup, contract)
        } else {
            super.onCreateViewHolder(viewGroup, viewType)
        }
    }
}
