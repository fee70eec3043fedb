/*
 * Builds the footer for an ad hoc session's details screen. The organizer sees edit and delete
 * buttons, while an invitee sees the organizer's name, avatar and an accept/decline speed dial,
 * and onFinishInflate picks the mode by comparing the current user with the item's owner. Accept
 * and decline go through the meeting-invitation API, whose callbacks come back to onSuccess or
 * onFailure to collapse and re-theme the dial. While attached, the view hears overlay clicks on
 * the default EventBus and posts dim-overlay events as the dial opens and closes.
 */
package com.sydato.android.app.activity.guide.details.session.action

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import com.sydato.android.R
import com.sydato.android.app.activity.guide.details.session.AdHocSessionDetailsContext
import com.sydato.android.databinding.ViewMeetingFooterActionBinding
import com.sydato.android.persistence.MeetingInviteModifier
import com.sydato.android.schedule.MeetingInvitationApi
import com.sydato.android.schedule.adhoc.activity.CreateAdHocEventActivity
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.models.User
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.SpeedDialView
import com.sydato.ui.component.dimoverlay.DimOverlayEvent
import com.sydato.ui.component.dimoverlay.OverlayClickEvent
import com.sydato.ui.util.ActionBarUtil
import com.sydato.util.ToastUtil
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

class MeetingFooterActionView(
    context: Context, attributeSet: AttributeSet
) : FrameLayout(context, attributeSet), MeetingInviteModifier.Listener, SpeedDialView.Listener {

    private val binding: ViewMeetingFooterActionBinding
    private val api: MeetingInvitationApi
    /**
     * This is null unless the view was inflated in an AdHocSessionDetailsContext. scheduleItem is
     * captured once at construction, so a later reassignment of the context's item is not seen.
     */
    private val detailsContext: AdHocSessionDetailsContext? = context as? AdHocSessionDetailsContext
    private val scheduleItem: AdHocScheduleItem? = detailsContext?.scheduleItem

    init {
        binding = ViewMeetingFooterActionBinding.inflate(LayoutInflater.from(context), this)
        api = RetrofitProvider.newBuilderApi(MeetingInvitationApi::class.java)
    }

    private fun deleteScheduleItem(context: Context, item: AdHocScheduleItem) {

        ScheduleUtil.deleteEvent(context, item)

        (context as? Activity)?.finish()

    }

    /**
     * This is looked up anew on each read. It is null when there is no item or no relevant
     * invitation for the current user.
     */
    private val invitationStatus: String?
        get() {
            return scheduleItem?.let {
                ScheduleUtilKotlin.getMyRelevantMeetingInvitation(context, it)?.status
            }
        }

    private fun setActionListeners() {
        if (scheduleItem != null) {
            // Without a relevant invitation no listeners are attached, so the dial's actions do
            // nothing.
            ScheduleUtilKotlin.getMyRelevantMeetingInvitation(context, scheduleItem)?.let { invitation: MeetingInvitation ->

                binding.speedDialFab.meetingStatusSpeedDial.setAcceptClickListener(View.OnClickListener {
                    // Inside these lambdas this is the footer view itself, passed as the listener
                    // so the callback reaches onSuccess or onFailure.
                    val call = api.acceptInvite(invitation.id.toLong())
                    call.enqueue(
                        MeetingInviteModifier.AcceptMeetingInviteCallback(context, scheduleItem, invitation, this)
                    )
                })

                binding.speedDialFab.meetingStatusSpeedDial.setDeclineClickListener(View.OnClickListener {
                    val call = api.rejectInvite(invitation.id.toLong())
                    call.enqueue(
                        MeetingInviteModifier.RejectMeetingInviteCallback(context, scheduleItem, invitation, this)
                    )
                })

            }
        }
    }

    /**
     * Shows the invitee widgets, wires the actions and themes the dial for the current status
     * without animation. The owner passed in, not the current user, is named as organizer.
     */
    private fun setIsInvitee(user: User) {
        setVisibility(false)
        setActionListeners()
        binding.speedDialFab.meetingStatusSpeedDial.setState(invitationStatus, false)
        binding.speedDialFab.meetingStatusSpeedDial.listener = this
        binding.organizerText.setText(user.getName(context))
        ActionBarUtil.setAvatarThumbnail(context, binding.avatar, user.avatar, user.firstName, false)
    }

    private fun setIsOwner() {
        setVisibility(true)

        if (scheduleItem != null) {
            binding.edit.setOnClickListener {
                CreateAdHocEventActivity.start(
                    context,
                    scheduleItem.guideId.toInt(),
                    scheduleItem.id
                )
            }

            val positiveListener =
                DialogInterface.OnClickListener { dialog, which ->
                    dialog?.dismiss()
                    deleteScheduleItem(context, scheduleItem)
                }

            val negativeListener =
                DialogInterface.OnClickListener { dialog, which -> dialog?.dismiss() }

            binding.delete.setOnClickListener {

                // With no guests the item is deleted at once. With guests, for example a list of
                // two names, the organizer must first confirm in the Are you sure dialog.
                if(scheduleItem.guestList.isNullOrEmpty()) {
                    deleteScheduleItem(context, scheduleItem)
                } else {

                    val builder: AlertDialog.Builder = AlertDialog.Builder(context)
                        .setTitle(R.string.ARE_YOU_SURE)
                        .setMessage(R.string.ADHOC_SESSION_ORGANIZER_DELETE)
                        .setPositiveButton(R.string.DELETE, positiveListener)
                        .setNegativeButton(R.string.CANCEL, negativeListener)

                    builder.create().show()
                }

            }
        }
    }

    /**
     * True shows the owner actions and message and hides the invitee actions, message and avatar;
     * false does the reverse.
     */
    private fun setVisibility(isOwner: Boolean) {
        binding.isOwnerActions.setVisibility(if (isOwner) View.VISIBLE else View.GONE)
        binding.isOwnerMessage.setVisibility(if (isOwner) View.VISIBLE else View.GONE)
        binding.isInviteeActions.setVisibility(if (isOwner) View.GONE else View.VISIBLE)
        binding.inviteeMessage.setVisibility(if (isOwner) View.GONE else View.VISIBLE)
        binding.avatarContainer.setVisibility(if (isOwner) View.GONE else View.VISIBLE)
    }

    override fun onAttachedToWindow() {
        // Registration on attach is paired with unregistration on detach, so the bus stops
        // delivering to a detached view.
        EventBus.getDefault().register(this)
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        EventBus.getDefault().unregister(this)
        super.onDetachedFromWindow()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OverlayClickEvent) {
        binding.speedDialFab.meetingStatusSpeedDial.collapse()
    }

    override fun onFailure() {
        binding.speedDialFab.meetingStatusSpeedDial.collapseAndUpdateState(invitationStatus)
        ToastUtil.showToastBottom(context, R.string.UNKNOWN_ERROR)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (detailsContext != null && scheduleItem != null) {
            val user = GlobalsUtil.CURRENT_USER

            val owner = ScheduleUtilKotlin.getAdHocScheduleItemOwner(context, scheduleItem)
            // Invitee mode needs both users known and different; for example, user 7 viewing an
            // item owned by 9 gets the invitee layout. If either user is unknown, or the two
            // match, the owner layout is shown.
            if (user != null && owner != null && user.id != owner.id) {
                setIsInvitee(owner)
            } else {
                setIsOwner()
            }
        } else {
            // This call takes an Int, so it resolves to the inherited View.setVisibility and hides
            // the whole footer instead of switching layouts.
            setVisibility(View.GONE)
        }
    }

    /**
     * These speed-dial callbacks turn the screen dim on when the menu expands and off when it
     * collapses.
     */
    override fun onMenuCollapsed() {
        EventBus.getDefault().post(DimOverlayEvent(false))
    }

    override fun onMenuExpanded() {
        EventBus.getDefault().post(DimOverlayEvent(true))
    }

    override fun onSuccess() {
        // The status is read now and applied once the collapse animation ends.
        binding.speedDialFab.meetingStatusSpeedDial.collapseAndUpdateState(invitationStatus)
    }

}
