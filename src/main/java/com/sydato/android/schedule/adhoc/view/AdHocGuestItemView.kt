/*
 * Shows one guest row with a remove button. The nested ViewHolder inflates the row layout and
 * hands its `GuestContract` to the view, and `setItem` binds the user and wires the button. A
 * click disables the button, then calls `removeUserAsGuest` 200 ms later through `postDelayed`.
 */
package com.sydato.android.schedule.adhoc.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import com.sydato.android.R
import com.sydato.android.databinding.ViewAdhocGuestItemBinding
import com.sydato.attendees.AttendeeItemView
import com.sydato.attendees.ViewHolderUser
import com.sydato.models.User

class AdHocGuestItemView(context: Context, attributeSet: AttributeSet?) : AttendeeItemView(context, attributeSet) {
    class ViewHolder (context: Context, viewGroup: ViewGroup, contract: GuestContract?)
        : ViewHolderUser(LayoutInflater.from(context).inflate(R.layout.view_adhoc_guest_item_item, viewGroup, false)) {

        /**
         * Safe cast: if the inflated root is not an AdHocGuestItemView, `contract` stays null and
         * remove clicks do nothing.
         */
        init {
            (itemView as? AdHocGuestItemView)?.contract = contract
        }
    }

    interface GuestContract {
        fun removeUserAsGuest(user: User?)
    }

    private val binding = ViewAdhocGuestItemBinding.inflate(LayoutInflater.from(context), this, true)

    var contract: GuestContract? = null

    override fun setItem(user: User?) {
        super.setItem(user)

        // Re-enabled on every bind because a recycled row may still carry the disabled state from
        // an earlier click.
        binding.remove.isEnabled = true
        binding.remove.setOnClickListener {
            // Disabling at once stops repeated taps within the 200 ms delay from queuing several
            // removal calls.
            binding.remove.isEnabled = false

            postDelayed({ contract?.removeUserAsGuest(user) }, 200L)
        }
    }
}
