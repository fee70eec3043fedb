/*
 * Shows a connect or cancel action for one user and drives connection invitations for that user. A
 * click goes through onActionConnectClick, which sends a logged-out visitor to login, asks a user
 * who is not publicly visible to become visible, or calls onAction. onAction picks sendInvitation
 * or cancelInvitation from the attendee's status. The Retrofit callbacks update the invitation
 * cache and the attendee, then post ConnectionChangedEvent on EventBus. Subclasses draw the view
 * and loading state through the abstract hooks, and refresh must supply a user before any click
 * has an effect.
 */
package com.sydato.attendees

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat

import com.sydato.analytics.AnalyticsTrackerUtil
import com.sydato.attendees.cache.ConnectionCache
import com.sydato.attendees.cache.InvitationCache
import com.sydato.attendees.popup.ActionResponseCallback
import com.sydato.attendees.popup.action.UpdatePublicVisibilityAction
import com.sydato.attendees.util.AttendeeAnalyticsUtil
import com.sydato.models.Attendee
import com.sydato.models.Attendee.ConnectionStatus
import com.sydato.models.ErrorResponse
import com.sydato.models.Invitation
import com.sydato.models.User
import com.sydato.module_common.ActivityDelegate
import com.sydato.module_common.activity.ObservableActivity
import com.sydato.persistence.BaseSessionState
import com.sydato.persistence.util.GlobalsUtil
import com.sydato.rest.requestqueue.RequestQueue
import com.sydato.rest.rest.RetrofitProvider
import com.sydato.util.router.UriLauncher

import dagger.hilt.android.internal.managers.FragmentComponentManager

import org.greenrobot.eventbus.EventBus

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

abstract class OutboundActionView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    companion object {
        // User whose connect click sent the visitor to the login screen
        private var CLICKED_USER: User? = null
        /**
         * The activity observer resumes the flow only when a result arrives with this code and
         * RESULT_OK.
         */
        protected const val LOGIN_REQUEST_CODE = 10
    }

    /**
     * Only refresh sets this from outside. While it is null, clicks reach onAction, which does
     * nothing.
     */
    var user: User? = null
        protected set
    private var connectActionView: View? = null
    private var cancelActionView: View? = null
    /**
     * sendInvitation asserts this is non-null, so setConnectionMethod must be called before an
     * invitation can be sent.
     */
    private var connectionMethod: String? = null
    /**
     * When false, both onActionConnectClick and onAction ignore clicks.
     */
    private var actionConnectEnabled: Boolean = true
    private val api: NetworkingApi
    protected var activity: ObservableActivity? = null
    /**
     * Both caches stay null when there was no current user at construction, and every use is a
     * null-safe call that is then skipped.
     */
    protected var invitationCache: InvitationCache? = null
    protected var connectionCache: ConnectionCache? = null

    init {
        // In edit mode, as in a layout preview, there is no activity. Otherwise the context must
        // resolve to an ObservableActivity, or the cast throws.
        this.activity = if (isInEditMode) null else FragmentComponentManager.findActivity(
            context
        ) as ObservableActivity
        this.api = RetrofitProvider.newBuilderApi(
            NetworkingApi::class.java
        ) as NetworkingApi
        // The caches are keyed to the user who was current when the view was built, not to later
        // users.
        val currentUser = GlobalsUtil.CURRENT_USER
        if (currentUser != null) {
            val currentUserId = currentUser.getLegacyUserId()
            this.connectionCache = ConnectionCache(context, currentUserId)
            this.invitationCache = InvitationCache(context, currentUserId)
        }
    }

    private fun cancelInvitation() {
        // Only an Attendee carries an outbound invitation, so other user types return here.
        val attendee = user as? Attendee? ?: return
        val connectionStatus = attendee.getConnectionStatus() ?: ConnectionStatus.NONE
        // A cancel needs non-empty session data and an OUTBOUND status. Otherwise no dialog
        // appears.
        if (TextUtils.isEmpty(BaseSessionState.getInstance().data) || connectionStatus != ConnectionStatus.OUTBOUND) {
            return
        }
        // The id is read now, when the dialog is built, so the request cancels the invitation that
        // existed at click time.
        val invitationId = attendee.getInvitationId()
        val activity: ObservableActivity? = this.activity
        AlertDialog.Builder(
            activity as Context
        )
            .setMessage(context.resources.getString(R.string.CANCEL_CONNECT_REQUEST_MESSAGE))
            .setPositiveButton(
                context.resources.getString(R.string.CANCEL_REQUEST)
            ) { dialog, which ->
                startLoading(
                    ConnectionStatus.OUTBOUND
                )
                // Loading has already started, and cancelInvitationCallback ends it with exactly
                // one of onLoadingSuccess or onLoadingFailure.
                api.cancelInvitation(invitationId).enqueue(this.cancelInvitationCallback)
            }
            .setNegativeButton(context.resources.getString(R.string.CLOSE)) { dialog, which -> dialog.cancel() }
            .show()
    }

    /**
     * This is internal so the queued post-login request can call it. Its success re-enters
     * onAction and continues the connect. Both error callbacks do nothing, so the view keeps its
     * current state.
     */
    internal fun performUpdatePublicVisibilityAction() {
        UpdatePublicVisibilityAction(
            context, GlobalsUtil.GUIDE_ID
        ).run(object : ActionResponseCallback {
            override fun onError(error: ErrorResponse) {
            }

            override fun onError() {
            }

            override fun onSuccess() {
                this@OutboundActionView.onAction()
            }
        })
    }

    private fun sendInvitation() {
        // If the user is null or the session data is empty, nothing happens and no loading is
        // shown.
        if (this.user != null && !TextUtils.isEmpty(BaseSessionState.getInstance().data)) {
            startLoading(ConnectionStatus.NONE)
            api.sendInvitation(
                InvitationPayload(
                    this.user!!.getLegacyUserId(), GlobalsUtil.GUIDE_ID, this.connectionMethod!!
                )
            ).enqueue(
                this.sendInvitationCallback
            )
        }
    }

    private val sendInvitationCallback: Callback<Invitation> = object : Callback<Invitation> {
        override fun onResponse(call: Call<Invitation>, response: Response<Invitation>) {
            // An HTTP error status shows a toast and ends loading as a failure.
            if (!response.isSuccessful) {
                Toast.makeText(context, R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT)
                    .show()
                onLoadingFailure()
                return
            }
            // A successful response with a missing body, or a cleared user, posts no event and
            // ends loading as a failure.
            if (this@OutboundActionView.user != null && response.body() != null) {
                val invitation = response.body()!!
                // The new invitation is written to the cache before the attendee is updated.
                this@OutboundActionView.invitationCache?.write(invitation)
                AnalyticsTrackerUtil.trackEvent(
                    AttendeeAnalyticsUtil.buildConnectionInitiatedEvent(
                        invitation.invitee?.legacyUserId, connectionMethod
                    )
                )
                // A plain User is wrapped in a new Attendee for the event. The view's own user
                // field keeps the unwrapped object.
                val attendee = user as? Attendee ?: Attendee(user)
                attendee.setConnectionStatus(ConnectionStatus.OUTBOUND)
                attendee.setInvitationId(invitation.id)
                // An invitation with no connection guide stores an empty guide name.
                attendee.setConnectionGuideName(
                    if ((invitation.connectionGuide == null)) "" else invitation.connectionGuide!!.name
                )
                // Loading ends before the event is posted.
                onLoadingSuccess()
                EventBus.getDefault().post(ConnectionChangedEvent(attendee))
            } else {
                onLoadingFailure()
            }
        }

        override fun onFailure(call: Call<Invitation>, t: Throwable) {
            Toast.makeText(context, R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT)
                .show()
            onLoadingFailure()
        }
    }

    private val cancelInvitationCallback: Callback<ResponseBody> = object :
        Callback<ResponseBody> {
        override fun onFailure(call: Call<ResponseBody>, throwable: Throwable) {
            Toast.makeText(context, R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT)
                .show()
            onLoadingFailure()
        }

        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            // A successful cancel ends loading first. Only an Attendee user then has its cache
            // entry removed, its status reset to NONE and an event posted.
            if (response.isSuccessful) {
                onLoadingSuccess()
                val attendee = user as? Attendee?
                if (attendee != null) {
                    // The entry is removed by the invitation id that is still on the attendee.
                    invitationCache?.removeInvitation(attendee.getInvitationId())
                    attendee.setConnectionStatus(ConnectionStatus.NONE)
                    EventBus.getDefault().post(ConnectionChangedEvent(attendee))
                }
            } else {
                Toast.makeText(context, R.string.UNKNOWN_ERROR, Toast.LENGTH_SHORT)
                    .show()
                onLoadingFailure()
            }
        }
    }

    /**
     * Both listeners call onActionConnectClick, so a cancel click also goes through the login and
     * visibility checks. onAction then chooses the cancel when the status is OUTBOUND.
     */
    private val actionConnectClickListener = View.OnClickListener {
        onActionConnectClick()
    }

    private val actionCancelClickListener = View.OnClickListener {
        onActionConnectClick()
    }

    /**
     * For example, an Attendee with a null status counts as NONE and sends an invitation, and a
     * plain User also counts as NONE. Any status other than NONE or OUTBOUND is ignored.
     */
    fun onAction() {
        var connectionStatus: ConnectionStatus

        if (this.user != null && this.actionConnectEnabled) {
            if (this.user !is Attendee) {
                connectionStatus = ConnectionStatus.NONE
            }
            else {
                connectionStatus = (this.user as? Attendee)?.getConnectionStatus() ?: ConnectionStatus.NONE
            }

            when (connectionStatus) {
                ConnectionStatus.NONE -> sendInvitation()
                ConnectionStatus.OUTBOUND -> cancelInvitation()
                else -> {}
            }
        }
    }

    /**
     * This bypasses the login and visibility checks and goes straight to onAction.
     */
    protected fun onActionCancelClick() {
        onAction();
    }

    protected open fun onActionConnectClick() {
        if (this.actionConnectEnabled) {
            // The user is recorded before the login check, so the activity observer can later tell
            // which view started the login.
            CLICKED_USER = this.user
            if (!BaseSessionState.getInstance().isUserLoggedIn()) {
                // The profile screen is started for a result, and that result returns through
                // activityObserver.
                ActivityCompat.startActivityForResult(
                    this.activity as Activity,
                    UriLauncher.getIntent(
                        "gb://profile", context
                    ), LOGIN_REQUEST_CODE, null
                )
            } else if (GlobalsUtil.GUIDE_ID <= 0 || CurrentUserPublicVisibilityEvents.getInstance()
                    .isPubliclyVisible(GlobalsUtil.GUIDE_ID)
            ) {
                onAction()
            } else {
                // Choosing to appear publicly calls performUpdatePublicVisibilityAction, which
                // calls onAction on success. Closing the dialog drops the click.
                AlertDialog.Builder(
                    this.activity as Context
                )
                    .setMessage(context.resources.getString(R.string.NETWORK_WITH_OTHERS_MUST_BE_PUBLIC))
                    .setPositiveButton(
                        context.resources.getString(R.string.NETWORK_APPEAR_PUBLICLY)
                    ) { dialog, which -> performUpdatePublicVisibilityAction() }
                    .setNegativeButton(context.resources.getString(R.string.CLOSE)) { dialog, which -> dialog.cancel() }
                    .show()
            }
        }
    }

    // Resumes the connect flow once the login started from this view succeeds
    private val activityObserver: ActivityDelegate = object : ActivityDelegate.Observer() {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent): Boolean {
            // Matches only when this view holds the same user object that was clicked before
            // login, so other attached views ignore the result.
            if (this@OutboundActionView.user === CLICKED_USER && resultCode == Activity.RESULT_OK && requestCode == LOGIN_REQUEST_CODE) {
                // The queued request fetches the user's public visibility and then calls
                // performUpdatePublicVisibilityAction on this view.
                val requestQueue: RequestQueue = com.sydato.rest.RequestQueue.getInstance()
                val context = this@OutboundActionView.context
                // The guide id is converted with toInt for the request's Int parameter.
                val guideId = GlobalsUtil.GUIDE_ID.toInt()
                requestQueue.queue(
                    OutboundActionViewOnActivityResultRequest(
                        this@OutboundActionView,
                        context,
                        guideId
                    )
                )
                // Returning true marks the result as handled here. Any other result goes to the
                // default observer.
                return true
            }
            return super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Edit mode has no activity to observe; detaching skips the missing activity as well.
        if (isInEditMode) {
            return
        }
        // The observer is registered on every attach, and it needs the activity that was resolved
        // at construction.
        activity!!.activityObservable.register(activityObserver)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        activity?.activityObservable?.unregister(activityObserver)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout must contain a connectAction child. The cancelAction child is optional.
        connectActionView = findViewById(R.id.connectAction)
        connectActionView!!.setOnClickListener(actionConnectClickListener)
        cancelActionView = findViewById(R.id.cancelAction)
        if (cancelActionView != null) {
            cancelActionView!!.setOnClickListener(actionCancelClickListener)
        }
    }

    fun refresh(user: User?) {
        this.user = user
        // setView is skipped in edit mode, so previews only store the user.
        if (!isInEditMode) {
            setView(this.user)
        }
    }

    open fun setActionEnabled(actionConnectEnabled: Boolean) {
        this.actionConnectEnabled = actionConnectEnabled
        // Disabling the action while an invitation is outbound clears it locally. It removes the
        // cache entry, resets the status, posts an event and redraws, but sends no cancel request.
        if (!actionConnectEnabled) {
            val attendee = user as? Attendee? ?: Attendee(user)
            if (attendee.getConnectionStatus() == ConnectionStatus.OUTBOUND) {
                invitationCache?.removeInvitation(attendee.getInvitationId())
                attendee.setConnectionStatus(ConnectionStatus.NONE)
                EventBus.getDefault().post(ConnectionChangedEvent(attendee))
                refresh(attendee)
            }
        }
    }

    fun setConnectionMethod(connectionMethod: String?) {
        this.connectionMethod = connectionMethod
    }

    abstract fun setView(user: User?)
    /**
     * The status passed is NONE when sending and OUTBOUND when cancelling. Each started load ends
     * in one success or failure call.
     */
    abstract fun startLoading(connectionStatus: ConnectionStatus?)
    abstract fun onLoadingSuccess()
    abstract fun onLoadingFailure()
}
