/*
 * Shows one selectable attendee row with two buttons: `add` for a non-guest and `added` for a
 * guest. Exactly one of them is visible at a time, chosen by `setButtonState` from
 * `contract.userIsGuest`. The ViewHolder passes its `GuestSelectContract` into the view. Each
 * button click disables the button, tells the contract to add or remove the user, and re-runs
 * `setButtonState` after 200 ms, so the swap shows whatever the contract then reports.
 */
package com.sydato.android.schedule.adhoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.sydato.android.R
import com.sydato.android.databinding.ViewAdhocGuestSelectItemBinding
import com.sydato.attendees.AttendeeItemView
import com.sydato.attendees.ViewHolderUser
import com.sydato.models.User

class AdHocGuestSelectItemView(context: Context, attributeSet: AttributeSet?) : AttendeeItemView(context, attributeSet) {
    class ViewHolder (context: Context, viewGroup: ViewGroup, contract: GuestSelectContract?)
        : ViewHolderUser(LayoutInflater.from(context).inflate(R.layout.view_adhoc_guest_select_item_item, viewGroup, false)) {

        init {
            (itemView as? AdHocGuestSelectItemView)?.contract = contract
        }
    }

    interface GuestSelectContract {
        fun setUserAsGuest(user: User?)
        fun removeUserAsGuest(user: User?)
        fun userIsGuest(user: User?): Boolean
    }

    private val binding = ViewAdhocGuestSelectItemBinding.inflate(LayoutInflater.from(context), this, true)

    var contract: GuestSelectContract? = null

    /**
     * Example: a contract whose `userIsGuest` returns true hides `add` and shows an enabled
     * `added`. False, or no contract at all, shows an enabled `add`.
     */
    private fun setButtonState(user: User?) {
        contract?.let {
            if (it.userIsGuest(user)) {
                binding.add.visibility = View.GONE
                binding.added.visibility = View.VISIBLE

                binding.added.isEnabled = true
            } else {
                binding.added.visibility = View.GONE
                binding.add.visibility = View.VISIBLE

                binding.add.isEnabled = true
            }
        } ?: {
            binding.added.visibility = View.GONE
            binding.add.visibility = View.VISIBLE

            binding.add.isEnabled = true
        }()
    }

    override fun setItem(user: User?) {
        super.setItem(user)

        // Set before the listeners because bind can run on a recycled row whose buttons reflect
        // another user.
        setButtonState(user)

        binding.add.setOnClickListener {
            binding.add.isEnabled = false

            contract?.setUserAsGuest(user)

            // The state is re-read from the contract rather than assumed, so a call that did not
            // mark the user as a guest leaves `add` showing and enabled again.
            binding.add.postDelayed({ setButtonState(user) }, 200L)
        }

        binding.added.setOnClickListener {
            binding.added.isEnabled = false

            // Mirrors the add path: `added` stays disabled until the delayed `setButtonState`
            // re-enables whichever button now applies.
            contract?.removeUserAsGuest(user)

            binding.added.postDelayed({ setButtonState(user) }, 200L)
        }
    }
}
