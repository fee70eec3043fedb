/*
 * Shows one guest row in a meeting's guest list. When a user is bound, the row asks the contract
 * for that guest's invitation status, draws it in the status image, shows the owner badge only for
 * the owner status, and opens the guest's public profile on tap. The nested ViewHolder inflates
 * the row layout and hands it the contract; setItem reads that contract, so it must be assigned
 * before any non-null user is bound.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import com.sydato.android.R
import com.sydato.android.databinding.ViewDetailsGuestItemBinding
import com.sydato.attendees.ViewHolderUser
import com.sydato.attendees.publicprofile.PublicProfileLauncher
import com.sydato.models.User

import javax.inject.Inject

@dagger.hilt.android.AndroidEntryPoint(com.sydato.attendees.AttendeeItemView::class)
class DetailsGuestItemView(context: Context, attributeSet: AttributeSet?) :
    Hilt_DetailsGuestItemView(context, attributeSet) {
  private val binding =
      ViewDetailsGuestItemBinding.inflate(LayoutInflater.from(context), this, true)
  @Inject lateinit var publicProfileLauncher: PublicProfileLauncher

  /**
   * Assigned by ViewHolder's init; as a lateinit, reading it before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var contract: GuestStatusContract

  private fun setOwnerBadge(status: MeetingStatusImageView.MeetingStatus) {
    if (status == MeetingStatusImageView.MeetingStatus.OWNER_STATUS) {
      binding.ownerBadge.visibility = VISIBLE
    } else {
      binding.ownerBadge.visibility = GONE
    }
  }

  override fun setItem(user: User?) {
    super.setItem(user)
    // A null user changes nothing, so the status image, badge and click listener keep their state
    // from the previous bind.
    user?.let {
      val status = contract.getInvitationStatus(it.id)
      binding.meetingStatusImage.setState(status)
      setOwnerBadge(status)
      // The lambda captures this bind's user, so a recycled row opens the profile of the guest it
      // currently shows.
      setOnClickListener { _ -> publicProfileLauncher.start(context, it) }
    }
  }

  class ViewHolder(
      context: Context,
      viewGroup: ViewGroup,
      contract: GuestStatusContract
  ) : ViewHolderUser(
      LayoutInflater.from(context).inflate(R.layout.view_details_guest_item_item, viewGroup, false)) {
    init {
      // The cast yields null when the inflated root is some other view type, and then no contract
      // is assigned.
      val view = itemView as? DetailsGuestItemView
      view?.let { it.contract = contract }
    }
  }

  interface GuestStatusContract {
    fun getInvitationStatus(guestId: Int): MeetingStatusImageView.MeetingStatus
  }
}
