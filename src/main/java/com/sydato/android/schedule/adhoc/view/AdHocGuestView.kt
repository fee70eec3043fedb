/*
 * Lists the chosen guests of an ad hoc event in a RecyclerView. Guest ids are held by
 * AdHocGuestPresenter, which feeds AdHocGuestAdapter and calls back `setHasGuests`. Tapping
 * `selectGuests` opens guest selection, or sign-up first when no user is signed in. Results return
 * through an ActivityDelegate observer, and the ids are saved and restored under "GUESTS". After
 * inflation, the view starts an attendee fetch into the presenter and collects blocklist info.
 * That info disables selection for a banned user and passes blocklisted ids to the presenter.
 */
package com.sydato.android.schedule.adhoc.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydato.android.R
import com.sydato.android.databinding.ViewAdhocEventGuestsBinding
import com.sydato.android.registration.SignUpForkActivity
import com.sydato.android.schedule.adhoc.activity.AdHocGuestSelectActivity
import com.sydato.android.schedule.adhoc.activity.CreateAdHocEventActivity
import com.sydato.android.schedule.adhoc.adapter.AdHocGuestAdapter
import com.sydato.android.schedule.adhoc.presenter.AdHocGuestPresenter
import com.sydato.attendees.AsyncTaskNetworkingDataFetch
import com.sydato.attendees.blocklist.BlocklistRepository
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.AdHocScheduleItem
import com.sydato.persistence.util.GlobalsUtil
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * The generated Hilt base class fills `blocklistRepository`, which `bindBlocklistInfo` reads from
 * `onFinishInflate`.
 */
@AndroidEntryPoint(android.widget.FrameLayout::class)
class AdHocGuestView
internal constructor(
        context: Context,
        attributeSet: AttributeSet?
) : Hilt_AdHocGuestView(context, attributeSet), AdHocGuestPresenter.View {

    companion object {
        /**
         * These two codes let the observer's `onActivityResult` tell the guest-selection result
         * apart from the sign-up result.
         */
        const val REQUEST_CODE_GUESTS = 234
        const val REQUEST_CODE_AUTH_USER = 432
    }

    private val binding: ViewAdhocEventGuestsBinding =
            ViewAdhocEventGuestsBinding.inflate(LayoutInflater.from(context), this, true);

    private val adapter = AdHocGuestAdapter(context)
    private val presenter = AdHocGuestPresenter(adapter, this)

    // Stays -1 until `initiate` supplies the real guide id sent to the selection screen.
    private var guideId: Long = -1

    @Inject lateinit var blocklistRepository: BlocklistRepository

    val guests: LongArray?
        get() = presenter.getGuests()

    private fun setActionEnabled(enabled: Boolean) {
        if (!enabled) {
            // Turning the action off also empties the presenter's guests, so `guests` returns an
            // empty array rather than earlier picks.
            presenter.setGuests(longArrayOf())
        }

        binding.guestInfoText.text =
                resources.getString(
                        if (enabled) R.string.ADHOC_SESSION_GUESTS_NOTICE
                        else R.string.NOT_ALLOWED_TO_TAKE_THIS_ACTION
                )
        binding.selectGuests.isEnabled = enabled
        binding.selectGuests.alpha = if (enabled) 1f else .5f
    }

    // Keeps guest selection and the blocklist in sync with the current user's blocklist info
    private fun bindBlocklistInfo() {
        // With no signed-in user, nothing is collected, so selection stays enabled and no
        // blocklist reaches the presenter. A context that is not a LifecycleOwner also skips it.
        if (GlobalsUtil.CURRENT_USER != null) {
            (context as? LifecycleOwner)?.lifecycleScope?.launch {
                blocklistRepository.refreshBlocklistInfo()
                // Every emission re-applies both the enabled state and the blocklisted ids, for as
                // long as the lifecycle scope is active.
                blocklistRepository.blocklistInfo.collect {
                    setActionEnabled(!it.isCurrentUserBanned())
                    presenter.setBlocklist(it.getAllBlocklistUserIds())
                }
            }
        }
    }

    private fun startAttendeeDataRequest() {
        // The presenter is passed as the receiver, so fetched attendee data goes straight to it
        // rather than through this view.
        AsyncTaskNetworkingDataFetch(
                context,
                false,
                GlobalsUtil.GUIDE,
                presenter
        ).execute()
    }

    private fun initRecyclerView() {
        val manager = LinearLayoutManager(context)

        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = manager
        // Nested scrolling is off, so the list does not scroll on its own inside its parent.
        binding.recyclerView.isNestedScrollingEnabled = false
    }

    private fun startGuestSelectForResult() {
        (context as? Activity)?.startActivityForResult(
                AdHocGuestSelectActivity.makeIntent(context, guideId, presenter.getGuests()),
                REQUEST_CODE_GUESTS
        )
    }

    private fun startUserAuthForResult() {
        (context as? Activity)?.startActivityForResult(
                SignUpForkActivity.getIntent(context),
                REQUEST_CODE_AUTH_USER
        )
    }

    // Call after inflation: the item's guests are loaded into the presenter here. The click
    // handler decides between sign-up and selection at tap time, so signing in later changes the
    // branch.
    fun initiate(guideId: Long, item: AdHocScheduleItem?) {
        this.guideId = guideId

        presenter.setGuests(item)

        binding.selectGuests.setOnClickListener {
            if (GlobalsUtil.CURRENT_USER != null) {
                startGuestSelectForResult()
            } else {
                startUserAuthForResult()
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        val owner = context
        if (owner is ObservableActivity && owner.activityObservable != null) {
            owner.activityObservable.register(object : ActivityDelegate.Observer() {
                override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
                    super.onActivityResult(requestCode, resultCode, data)

                    if (resultCode == Activity.RESULT_OK) {
                        when (requestCode) {
                            REQUEST_CODE_GUESTS -> {
                                // The 200 ms delay applies the returned ids after this callback
                                // returns. Returning true reports the result as handled.
                                postDelayed({ presenter.setGuests(data?.getLongArrayExtra("GUESTS")) }, 200L)

                                return true
                            }

                            // After a successful sign-in, the flow continues straight into guest
                            // selection. This branch still ends in `return false`.
                            REQUEST_CODE_AUTH_USER -> startGuestSelectForResult()
                        }
                    }

                    return false
                }

                override fun onPostCreate(savedInstanceState: Bundle?) {
                    super.onCreate(savedInstanceState)

                    // Saved state takes precedence. Only without a Bundle, and only when the host
                    // is CreateAdHocEventActivity, is its `initialGuest` used.
                    savedInstanceState?.let { presenter.setGuests(it.getLongArray("GUESTS")) } ?:
                        (context as? CreateAdHocEventActivity)?.let { presenter.setGuests(it.initialGuest) }
                }

                override fun onSaveInstanceState(outState: Bundle) {
                    super.onSaveInstanceState(outState)

                    outState.putLongArray("GUESTS", presenter.getGuests())
                }
            })
        }

        startAttendeeDataRequest()

        initRecyclerView()

        bindBlocklistInfo()
    }

    // Called back by the presenter when its guest list changes between empty and non-empty.
    override fun setHasGuests(hasGuests: Boolean) {
        binding.recyclerView?.visibility = if (hasGuests) View.VISIBLE else View.GONE

        binding.addGuestsText.text =
                resources.getString(
                        if (hasGuests) R.string.ADD_ADDITIONAL_GUESTS
                        else R.string.ADD_GUESTS
                )
    }
}
