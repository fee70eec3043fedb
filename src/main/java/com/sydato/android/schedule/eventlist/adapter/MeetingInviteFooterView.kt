/*
 * A footer view lets the user accept or decline a meeting invitation over a REST API. bindInvite
 * must run before either button is tapped, because the request reads the lateinit invite and
 * scheduleItem. A tap shows loading on that button, disables the other and enqueues a
 * MeetingInviteModifier callback, which reports back through onSuccess or onFailure.
 */
package com.sydato.android.schedule.eventlist.adapter

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewMeetingInviteFooterBinding
import com.sydato.android.persistence.MeetingInviteModifier
import com.sydato.android.schedule.MeetingInvitationApi
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.ToastUtil

class MeetingInviteFooterView(context: Context, attributeSet: AttributeSet) :
    FrameLayout(context, attributeSet), MeetingInviteModifier.Listener {

    private val binding = ViewMeetingInviteFooterBinding.inflate(LayoutInflater.from(context), this)

    private val api = RetrofitProvider.newBuilderApi(
        MeetingInvitationApi::class.java
    )

    /**
     * Set only by bindInvite, and reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var invite: MeetingInvitation
    private lateinit var scheduleItem: AdHocScheduleItem

    private fun acceptInvite() {
        // Passing this view as the listener routes the callback's result to onSuccess or
        // onFailure.
        api.acceptInvite(invite.id.toLong())
            .enqueue(
                MeetingInviteModifier.AcceptMeetingInviteCallback(
                    context,
                    scheduleItem,
                    invite,
                    this@MeetingInviteFooterView
                )
            )

    }

    private fun declineInvite() {
        api.rejectInvite(invite.id.toLong())
            .enqueue(MeetingInviteModifier.RejectMeetingInviteCallback(context, scheduleItem, invite, this@MeetingInviteFooterView))
    }

    fun bindInvite(invite: MeetingInvitation, scheduleItem: AdHocScheduleItem) {
        this.invite = invite
        this.scheduleItem = scheduleItem
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Listeners are attached here, so they exist only when the view is inflated from a layout.
        binding.accept.setOnClickListener {
            binding.accept.startLoading()
            binding.decline.disable()
            acceptInvite()
        }
        binding.decline.setOnClickListener {
            binding.decline.startLoading()
            binding.accept.disable()
            declineInvite()
        }
    }

    /**
     * Resetting both buttons lets the user retry after a failed request.
     */
    override fun onFailure() {
        binding.accept.reset()
        binding.decline.reset()
        ToastUtil.showToastBottom(context, R.string.UNKNOWN_ERROR)
    }

    /**
     * Both buttons are hidden after either answer succeeds.
     */
    override fun onSuccess() {
        binding.accept.hide()
        binding.decline.hide()
    }
}
