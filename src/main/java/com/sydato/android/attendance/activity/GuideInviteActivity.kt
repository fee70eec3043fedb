/*
 * Starts from an intent built by createIntent and reads the guide and its download extras from it.
 * It resolves the space, hands all three to the container view at the layout's root, and asks that
 * view to check the user. The activity then answers the container's callbacks. An invited,
 * signed-in user closes the gate and goes to the guide's download screen. A manual sign-in goes
 * through LoginActivity and checks again on RESULT_OK, and a signed-out user gets the e-mail field
 * focused. While started, it also closes on a CloseGuideInviteEvent from the bus.
 */
package com.sydato.android.attendance.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.sydato.android.attendance.event.CloseGuideInviteEvent
import com.sydato.android.attendance.ui.InviteOnlyContainerView
import com.sydato.android.databinding.ActivityInviteBinding
import com.sydato.android.databinding.ViewGuideInviteBinding
import com.sydato.android.home.guide_download.DownloadExtras
import com.sydato.android.home.guide_download.DownloadGuideActivity
import com.sydato.android.registration.LoginActivity
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.spaces.SpaceResolver
import com.sydato.persistence.spaces.SpacesManager
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The gate of an invite-only guide: the user proves they were invited (signed in with access, or
 * by a sign-in link e-mailed to the invited address), and the guide's download screen opens.
 */
class GuideInviteActivity : ObservableActivity(), InviteOnlyContainerView.Listener {

    companion object {
        private const val guideKey = "guide"
        private const val downloadExtrasKey = "downloadExtras"
        private const val loginRequestCode = 1090

        @JvmStatic
        fun createIntent(context: Context, guide: HomeGuide, downloadExtras: DownloadExtras): Intent {
            return Intent(context, GuideInviteActivity::class.java)
                .putExtra(guideKey, guide)
                .putExtra(downloadExtrasKey, downloadExtras)
        }
    }

    private lateinit var binding: ActivityInviteBinding
    private lateinit var guide: HomeGuide
    private lateinit var downloadExtras: DownloadExtras

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityInviteBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Both extras are required; an intent not built by createIntent makes the !! throw here.
        guide = intent.getParcelableExtra(guideKey)!!
        downloadExtras = intent.getParcelableExtra(downloadExtrasKey)!!
        // The space uid the form uses comes from SpaceResolver, weighing the guide against the
        // caller's preferred space.
        val spaceUid = SpaceResolver(SpacesManager.get()).resolveOptimalSpace(guide, downloadExtras.preferredSpace).uid

        val inviteView = ViewGuideInviteBinding.inflate(layoutInflater).root
        // The listener is set before verifyUser is called, so the check's outcome has somewhere to
        // go.
        binding.root.setListener(this)
        binding.root.setInviteView(inviteView, spaceUid, guide)
        binding.root.setCloseButtonVisible(true)
        binding.root.verifyUser()
    }

    override fun onStart() {
        super.onStart()
        // The activity is registered only between onStart and onStop, so a close event posted
        // while the screen is stopped is not received here.
        EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: CloseGuideInviteEvent) {
        finish()
    }

    override fun onInvitedUserAuthed() {
        // Finishing first takes the gate off the back stack, so Back from the download screen does
        // not return to it.
        finish()
        DownloadGuideActivity.start(this, guide, downloadExtras)
    }

    override fun startManualLogin(email: String) {
        LoginActivity.startForResultWithEmail(this, loginRequestCode, email)
    }

    override fun onUserNotAuthed() {
        binding.root.focusEmailField()
    }

    /**
     * Back from signing in by hand: the gate checks the now signed-in user's access again.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled sign-in, or a result for another request code, leaves the form as it is.
        if (requestCode == loginRequestCode && resultCode == Activity.RESULT_OK) {
            binding.root.verifyUser()
        }
    }
}
