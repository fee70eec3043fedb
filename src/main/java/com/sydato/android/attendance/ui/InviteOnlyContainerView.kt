/*
 * Hosts the invite-only sign-in flow: a view switcher whose first child is the supplied InviteView
 * and whose second child is a MagicLinkSentView. User actions from both children go to an
 * InviteViewInteractor, and its results come back through the Listener callbacks here. Those
 * callbacks clear the invite view's loading state, show a snackbar, flip the switcher or notify
 * the host Listener. setInviteView and setListener must be called before anything else, because
 * inviteView, interactor and listener are lateinit and throw when read unset. An EventBus
 * subscription, live only while the view is attached, returns the user to the invite page when a
 * magic link turns out to be invalid.
 */
package com.sydato.android.attendance.ui

import android.app.AlertDialog
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.sydato.analytics.DefaultMetrics
import com.sydato.android.R
import com.sydato.android.attendance.event.CloseGuideInviteEvent
import com.sydato.android.attendance.event.MagicLinkInvalidEvent
import com.sydato.android.attendance.util.AttendanceApi
import com.sydato.android.attendance.util.GuideAccessManager
import com.sydato.android.databinding.ViewInviteOnlyContainerBinding
import com.sydato.android.registration.SignUpMetrics
import com.sydato.android.util.AppStateUtil
import com.sydato.persistence.buildType.Build
import com.sydato.persistence.home.HomeGuide
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.ui.component.SnackbarThemeUtil
import com.sydato.ui.util.AppThemeUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class InviteOnlyContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs),
    InviteView.View,
    MagicLinkSentView.Listener,
    InviteViewInteractor.Listener {

    /**
     * Host callbacks: authentication results, a request for manual login with the typed email, and
     * a request to close.
     */
    interface Listener {
        fun onInvitedUserAuthed()
        fun startManualLogin(email: String)
        fun finish()
        fun onUserNotAuthed()
    }

    private var currentSnackbar: Snackbar? = null
    /**
     * Inflated with no parent, so it is not shown until initViewSwitcher adds it to the switcher
     * as its second child.
     */
    private val magicLinkSentView: MagicLinkSentView = LayoutInflater.from(context).inflate(R.layout.magic_link_sent_item, null) as MagicLinkSentView
    private val binding = ViewInviteOnlyContainerBinding.inflate(LayoutInflater.from(context), this)
    private val signUpMetrics = SignUpMetrics(DefaultMetrics())
    private lateinit var inviteView: InviteView
    private lateinit var listener: Listener
    /**
     * Built in setInviteView from the space uid and guide id, so every verify and send call is
     * scoped to that guide.
     */
    private lateinit var interactor: InviteViewInteractor

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.close.setColorFilter(AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary))
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }

    /**
     * Adding order fixes the pages: inviteView is index 0 and magicLinkSentView is index 1, which
     * showNext and showPrevious rely on.
     */
    private fun initViewSwitcher() {
        magicLinkSentView.setListener(this)

        // set close button listener
        binding.close.setOnClickListener {
            CloseGuideInviteEvent().post()
        }

        binding.inviteOnlyViewSwitcher.addView(inviteView)
        binding.inviteOnlyViewSwitcher.addView(magicLinkSentView)
    }

    /**
     * With a signed-in user the interactor's answer arrives later through onUserVerified,
     * onUserNotVerified or onUserVerificationError; with no user the host is told at once and the
     * invite view switches to its logged-out state.
     */
    fun verifyUser() {
        val currentUser = GlobalsUtil.CURRENT_USER
        if (currentUser != null) {
            interactor.verifyUser(GlobalsUtil.CURRENT_USER)
        } else {
            listener.onUserNotAuthed()
            inviteView.setUserLoggedOut()
        }
    }

    private fun setInteractor(spaceUid: String, guideId: Int) {
        this.interactor = InviteViewInteractor(
            RetrofitProvider.newBuilderApi(AttendanceApi::class.java),
            this,
            GuideAccessManager.get(),
            spaceUid,
            guideId
        )
    }

    fun focusEmailField() {
        inviteView.focusEmailField()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Registered only while attached, so MagicLinkInvalidEvent posts are not delivered to a
        // detached view.
        EventBus.getDefault().register(this)
    }

    override fun onContinueClicked(email: String) {
        interactor.verifyEmailAddress(email)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(mlie: MagicLinkInvalidEvent) {
        onMagicLinkInvalid()
    }

    fun onMagicLinkInvalid() {
        // Only steps back from the sent page; if the invite page is already showing, nothing
        // changes.
        if (binding.inviteOnlyViewSwitcher.currentView == magicLinkSentView) {
            binding.inviteOnlyViewSwitcher.showPrevious()
        }
    }

    override fun onResendInviteClicked(email: String) {
        emailMagicLink(email, true)
    }

    override fun onSendInviteBadData() {
        inviteView.setLoadingDone()
        showSnackbar(R.string.INVITE_VIEW_RESEND_INVITE_BAD_DATA)
    }

    /**
     * A first send moves to the sent page with the email filled in; a resend is already on that
     * page, so it only confirms with a snackbar.
     */
    override fun onSendInviteSucess(email: String, guideId: Int, spaceUid: String, isResend: Boolean) {
        signUpMetrics.onMagicLinkRequested(SignUpMetrics.SignUpFlow.INVITE, guideId, spaceUid)
        inviteView.setLoadingDone()
        if (isResend) {
            showSnackbar(R.string.MAGIC_LINK_EMAIL_RESEND_SNACKBAR_MSG)
        } else {
            magicLinkSentView.setEmail(email)
            binding.inviteOnlyViewSwitcher.showNext()
        }
    }

    override fun onSendInviteUnknownFailure() {
        inviteView.setLoadingDone()
        showSnackbar(R.string.INVITE_VIEW_RESEND_INVITE_UNKNOWN_FAILURE)
    }

    override fun onSignInManuallyButtonClicked(email: String) {
        listener.startManualLogin(email)
    }

    override fun onUserNotOnWhitelist() {
        inviteView.setLoadingDone()
        showSnackbar(R.string.INVITE_VIEW_USER_NOT_ON_WHITELIST)
    }

    override fun onUserNotVerified() {
        listener.onUserNotAuthed()
        inviteView.setUserNotVerified()
    }

    /**
     * The manual-login option is enabled before sending, so it is visible once the sent page
     * appears.
     */
    override fun onUserOnWhitelist(email: String) {
        magicLinkSentView.setManualLoginAllowed()

        // log out current user if one is signed in
        if (GlobalsUtil.CURRENT_USER != null) {
            // Any signed-in account is signed out before a magic link is requested for the
            // whitelisted email.
            AppStateUtil.onUserSignedOut(context)
        }

        emailMagicLink(email, false)
    }

    override fun onUserVerified() {
        listener.onInvitedUserAuthed()
    }

    override fun onUserVerificationError() {
        // The dialog's only button dismisses it and asks the host to finish.
        AlertDialog.Builder(context)
            .setMessage(R.string.UNABLE_TO_VERIFY_GUIDE_ACCESS)
            .setPositiveButton(R.string.DONE) { dialogInterface, _ ->
                dialogInterface.dismiss()
                listener.finish()
            }
            .show()
    }

    override fun onUserWhitelistBadData() {
        inviteView.setLoadingDone()
        showSnackbar(R.string.INVITE_VIEW_WHITELIST_BAD_DATA)
    }

    override fun onUserWhitelistUnknownError() {
        inviteView.setLoadingDone()
        showSnackbar(R.string.AN_UNKNOWN_ERROR_OCCURED_PLEASE_TRY_AGAIN)
    }

    fun setCloseButtonVisible(visible: Boolean) {
        // Standalone builds always hide the button, whatever visible says; INVISIBLE keeps its
        // layout space.
        if (Build.isStandalone(context)) {
            binding.close.visibility = View.INVISIBLE
        } else {
            binding.close.visibility = if (visible) View.VISIBLE else View.INVISIBLE
        }
    }

    fun setInviteView(inviteView: InviteView, spaceUid: String, guide: HomeGuide) {
        this.inviteView = inviteView
        inviteView.setGuide(guide)
        inviteView.setListener(this)
        setInteractor(spaceUid, guide.id)
        // Records the start of the invite sign-up flow once the interactor exists, because the
        // guide id is read from it.
        signUpMetrics.onFlowInitiated(SignUpMetrics.SignUpFlow.INVITE, guideId = interactor.guideId)
        initViewSwitcher()
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    private fun emailMagicLink(email: String, isResend: Boolean) {
        // The app_id string resource is parsed as an Int, so a non-numeric value throws
        // NumberFormatException here.
        val appId = context.getString(R.string.app_id).toInt()
        interactor.sendMagicLinkEmail(email, appId, isResend)
    }

    fun showSnackbar(@StringRes textId: Int) {
        // Dismisses the previous snackbar first, so at most one message from this view is on
        // screen.
        currentSnackbar?.dismiss()
        currentSnackbar = Snackbar.make(this, context.getString(textId), Snackbar.LENGTH_LONG).apply {
            SnackbarThemeUtil.themeSnackbar(context, this)
        }
        currentSnackbar!!.show()
    }
}
