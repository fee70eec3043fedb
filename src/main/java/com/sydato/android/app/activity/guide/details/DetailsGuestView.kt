/*
 * Embeds the guest preview in an ad hoc session's details screen. It serves as the presenter's
 * Model, saving invitations, and as its View, toggling the view-all-guests container. On inflate
 * it reads the schedule item from the hosting context and hides itself when there is no context,
 * no item, or neither invitations nor guests. Otherwise it sets up the list and the view-all
 * click, then feeds the owner, invitations and cached users to the presenter. While attached to a
 * window it listens on the EventBus for schedule updates and passes the current relevant
 * invitation to the presenter.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.recyclerview.widget.LinearLayoutManager

import com.sydato.android.app.activity.guide.details.session.AdHocSessionDetailsContext
import com.sydato.android.app.activity.guide.details.session.MyScheduleUpdateEvent
import com.sydato.android.databinding.ViewDetailsGuestBinding
import com.sydato.android.schedule.MeetingInvitationApi
import com.sydato.android.schedule.adhoc.util.MeetingInvitationUtil
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.MeetingInvitation
import com.sydato.rest.rest.RetrofitProvider

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

import org.greenrobot.eventbus.ThreadMode

class DetailsGuestView(context: Context, attributeSet: AttributeSet?) :
    FrameLayout(context, attributeSet),
        AbstractDetailsGuestPresenter.Model,
        DetailsGuestPresenter.View {

  private var presenter: DetailsGuestPresenter? = null
  private val binding = ViewDetailsGuestBinding.inflate(LayoutInflater.from(context), this, true)
  private val adapter: DetailsGuestAdapter = DetailsGuestAdapter(context)
  private val api: MeetingInvitationApi = RetrofitProvider.newBuilderApi(MeetingInvitationApi::class.java)
  /**
   * Null when the hosting context is not an AdHocSessionDetailsContext; onFinishInflate then hides
   * the view and onEvent does nothing.
   */
  private val detailsContext = context as? AdHocSessionDetailsContext
  /**
   * Maximum number of preview rows, owner included; the presenter shows view-all when the guests
   * and owner exceed it.
   */
  private val userLimit: Int = 3

  init {
    // This view is passed twice: once as the Model and once as the View.
    presenter = DetailsGuestPresenter(adapter, api, this, userLimit, this)
  }

  private fun initRecyclerView() {
    val layoutManager = LinearLayoutManager(context)
    binding.recyclerView.adapter = adapter
    binding.recyclerView.layoutManager = layoutManager
  }

  override fun showViewAllGuests() {
    binding.viewAllGuestsContainer.visibility = VISIBLE
  }

  override fun hideViewAllGuests() {
    binding.viewAllGuestsContainer.visibility = GONE
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    // Registering on attach and unregistering on detach keeps bus events limited to the time the
    // view is in a window, so the two calls must stay paired.
    EventBus.getDefault().register(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    EventBus.getDefault().unregister(this)
  }

  /**
   * MAIN delivery runs the handler on the UI thread, where the presenter may update the adapter
   * and views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEvent(msue: MyScheduleUpdateEvent) {
    val scheduleItem = detailsContext?.scheduleItem

    scheduleItem?.let {
      val relevantInvitation =
          ScheduleUtilKotlin.getMyRelevantMeetingInvitation(context, it)
      presenter?.updateInvitation(relevantInvitation)
    }
  }

  override fun onFinishInflate() {
    super.onFinishInflate()
    val scheduleItem: AdHocScheduleItem? = detailsContext?.scheduleItem
    // Invitations are fetched before the null checks, so this call may receive a null
    // scheduleItem.
    val meetingInvitations = ScheduleUtil.getAllRelevantInvitations(context, scheduleItem)
    val scheduleItemGuestList = if (scheduleItem != null) scheduleItem.getGuestList() else null

    // After this check both values are smart-cast to non-null, which the click lambda and
    // presenter.init below rely on.
    if (detailsContext == null || scheduleItem == null) {
      visibility = GONE
      return
    }

    // Either invitations or a guest list alone is enough to keep the view shown.
    if (meetingInvitations.isNullOrEmpty() && scheduleItemGuestList.isNullOrEmpty()) {
      visibility = GONE
      return
    }

    // The list is wired only on this path, so a hidden view never sets up its RecyclerView.
    initRecyclerView()
    val scheduleItemOwner = ScheduleUtilKotlin.getAdHocScheduleItemOwner(context, scheduleItem)
    val userList = ScheduleUtil.getUsersFromCache(
        context,
        scheduleItemGuestList,
        detailsContext.guide.productIdentifier)
    binding.viewAllGuests.setOnClickListener {
      ViewAllGuestActivity.startActivity(
          detailsContext,
          detailsContext.guide.id.toLong(),
          scheduleItem.getId().toLong())
    }

    presenter?.init(scheduleItem.meetingId, scheduleItemOwner, meetingInvitations, userList)
  }

  override fun saveInvitations(meetingInvitations: List<MeetingInvitation>?) {
    MeetingInvitationUtil.saveMeetingInvitationsAndClear(context, meetingInvitations)
  }
}
