/*
 * Frame layout that shows all guests of an ad hoc schedule item in a RecyclerView and serves as
 * the presenter's Model. onCreate loads the item for the guide and gathers its invitations, owner
 * and cached guest users. It then sets up the list and starts the presenter, which may fetch newer
 * invitations and save them back through saveInvitations. The presenter is built during
 * construction, which links the adapter to it before onCreate runs.
 */
package com.sydato.android.app.activity.guide.details

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.databinding.ViewAllGuestBinding
import com.sydato.android.schedule.MeetingInvitationApi
import com.sydato.android.schedule.adhoc.util.MeetingInvitationUtil
import com.sydato.android.schedule.util.ScheduleUtil
import com.sydato.android.schedule.util.ScheduleUtilKotlin
import com.sydato.persistence.MeetingInvitation
import com.sydato.persistence.guideset.guide.Guide
import com.sydato.rest.rest.RetrofitProvider

class AllGuestView(
    context: Context,
    attributeSet: AttributeSet?
) : FrameLayout(context, attributeSet), AbstractDetailsGuestPresenter.Model {

    private val binding: ViewAllGuestBinding = ViewAllGuestBinding
        .inflate(LayoutInflater.from(context), this)

    val toolbar: Toolbar = binding.toolbar

    private val adapter: DetailsGuestAdapter = DetailsGuestAdapter(context)

    private val api: MeetingInvitationApi = RetrofitProvider.newBuilderApi(
        MeetingInvitationApi::class.java
    )

    private val presenter: AllGuestPresenter = AllGuestPresenter(adapter, api, this)

    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.addItemDecoration(adapter.headerDecor)
    }

    /**
     * A missing item gives a null meeting id, so the presenter skips the network fetch.
     */
    fun onCreate(adHocScheduleItemId: Long?, guide: Guide) {
        val item = ScheduleUtilKotlin.getAdHocScheduleItem(
            context,
            guide.guideId.toLong(),
            adHocScheduleItemId
        )
        val allRelevantInvitations = ScheduleUtil.getAllRelevantInvitations(context, item)
        val guestList = item?.guestList

        // The adapter and its header decoration are attached before presenter.init, which fills
        // the adapter.
        initRecyclerView()
        val adHocScheduleItemOwner = ScheduleUtilKotlin.getAdHocScheduleItemOwner(context, item)
        val usersFromCache =
            ScheduleUtil.getUsersFromCache(context, guestList, guide.productIdentifier)
        presenter.init(item?.meetingId, adHocScheduleItemOwner, allRelevantInvitations, usersFromCache)
    }

    /**
     * Called from the presenter's fetch callback with the fetched list, which may be null.
     */
    override fun saveInvitations(invitations: List<MeetingInvitation>?) {
        MeetingInvitationUtil.saveMeetingInvitationsAndClear(context, invitations)
    }
}
