/*
 * Drives a card that shows an attendee found by an identity scan and lets the user send or accept
 * a connection invitation. setScanResult starts a lookup through identityApi, and its result or
 * failure sets state. Every assignment to state re-renders the whole card through View. onAction
 * then picks the next network call from the current state, and each response moves state forward
 * or back to a state the user can retry from. The view, guide and close listener are lateinit and
 * must be supplied before a scan result is set, and a successful send or accept closes the card
 * itself after a delay.
 */
package com.sydato.android.identity.util

import com.google.gson.annotations.SerializedName
import com.sydato.analytics.Metrics
import com.sydato.analytics.TrackerEventBuilder
import com.sydato.android.R
import com.sydato.attendees.AcceptInvitationPayload
import com.sydato.attendees.InvitationPayload
import com.sydato.attendees.NetworkingApi
import com.sydato.attendees.util.AttendeeAnalyticsUtil
import com.sydato.attendees.util.AttendeeConnectionCreatedEvent
import com.sydato.common.presenter_utils.HandlerWrapper
import com.sydato.common.presenter_utils.Strings
import com.sydato.models.Connection
import com.sydato.models.Invitation
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.models.util.UserUtil
import com.sydato.persistence.guideset.guide.Guide
import retrofit2.Response

/**
 * Shows one card at a time: a new scan result replaces the previous one, sets ignored on the last
 * callback and restarts the state machine from LOADING.
 */
class ConnectionCardPresenter(
    private val identityApi: IdentityApi,
    private val networkingApi: NetworkingApi,
    private val metrics: Metrics,
    private val strings: Strings,
    private val handler: HandlerWrapper
) : ConnectionCardPresenterContract {

    /**
     * Set by the owner before setScanResult; every state change calls into it, so an unset view
     * throws on the first render.
     */
    lateinit var view: View
    /**
     * Supplied by setGuide; it is read for the invitation's guideId and for the SELF subtitle.
     */
    private lateinit var guide: Guide
    private lateinit var _viewState: State
    /**
     * Invoked both by onCloseClicked and by the delayed auto-dismiss runnable after a successful
     * send or accept.
     */
    private lateinit var onCloseListener: () -> Unit

    /**
     * Raw scan, used for names until the lookup returns and as the input for retries.
     */
    private var scanResult: IdentityScanResult? = null
    /**
     * Server lookup result; when non-null it wins over scanResult for names and the avatar, and
     * sendRequest and acceptRequest dereference it with !!.
     */
    private var enrichedScanResult: EnrichedScanResult? = null
    /**
     * Callback of the most recent request; only setScanResult reads it, to set ignored on it
     * before a new lookup.
     */
    private var currentCallback: IgnorableCallback<*>? = null

    fun getGuide() = guide

    /**
     * Each write re-renders the entire view, so assigning state is how the presenter updates the
     * UI.
     */
    protected var state: State
        get() = _viewState
        set(value) {
            _viewState = value
            setViewState(_viewState)
        }

    override fun onAction() {
        // Maps the single button to the step for the current state. REQUESTING,
        // NO_CONNECTION_RETRYING, ACCEPTING and SELF fall to the else branch and throw; in those
        // states setButtonEnabled has disabled the button.
        when (state) {
            State.NONE -> sendRequest()
            State.NO_CONNECTION -> retryEnrichScanResult(scanResult!!)
            State.INBOUND_REQUEST -> acceptRequest()

            // we shouldn't be able to pass these
            State.OUTBOUND_REQUEST,
            State.LOADING,
            State.CONNECTED -> Unit

            else -> throw Exception("Unexpected Status: $state")
        }
    }

    override fun onCloseClicked() {
        // Cancels a pending auto-dismiss so the listener is not called a second time after this
        // manual close.
        handler.removeCallbacks(onCloseListenerRunnable)
        onCloseListener()
        // Abandonment is tracked only when the card closes in NONE, that is, before any invitation
        // was sent or received.
        if (state == State.NONE) {
            onConnectionAbandoned()
        }
    }

    protected fun setEnrichedScanResult(enrichedScanResult: EnrichedScanResult) {
        // Stored before state is set, because the render triggered by the state write reads names
        // and the avatar from this field.
        this.enrichedScanResult = enrichedScanResult
        this.state = enrichedScanResult.connectionState
    }

    override fun setGuide(guide: Guide) {
        this.guide = guide
    }

    override fun setOnCloseListener(onCloseListener: () -> Unit) {
        this.onCloseListener = onCloseListener
    }

    override fun setScanResult(scanResult: IdentityScanResult) {
        // Order matters. The old lookup is cleared so the LOADING render takes names from the new
        // scan. scanResult is assigned before state because the render reads it with !!.
        enrichedScanResult = null
        handler.removeCallbacks(onCloseListenerRunnable)
        this.scanResult = scanResult
        state = State.LOADING
        // Sets ignored on the previous request's callback before the new lookup replaces
        // currentCallback.
        currentCallback?.ignored = true
        enrichScanResult(scanResult)
    }

    private fun sendRequest() {
        // REQUESTING disables the button and shows its spinner while the invitation is in flight.
        state = State.REQUESTING

        val callback = object : IgnorableCallback<Invitation?>() {
            override fun onFailure(t: Throwable) {
                // Reverting to NONE re-enables Send Request, so the user can try again.
                state = State.NONE
                view.onUnknownError()
            }

            override fun onResponse(response: Response<Invitation?>) {
                if (response.isSuccessful && response.body() != null) {
                    state = State.OUTBOUND_REQUEST
                    // Closes the card DISMISS_DELAY_MS (1500 ms) after success, unless
                    // onCloseClicked removes the runnable first.
                    handler.postDelayed(onCloseListenerRunnable, DISMISS_DELAY_MS)
                    onConnectionInitiated(enrichedScanResult!!.legacyUserId)
                } else {
                    state = State.NONE
                    view.onUnknownError()
                }
            }
        }

        currentCallback = callback
        // The invitee is identified by the lookup's legacy user id; guideId is converted to Long
        // for the payload.
        networkingApi.sendInvitation(InvitationPayload(
                inviteeLegacyId = enrichedScanResult!!.legacyUserId,
                guideId = guide.guideId.toLong(),
                connectionMethod = INVITATION_TYPE
        )).enqueue(callback)
    }

    private fun acceptRequest() {
        state = State.ACCEPTING
        // An INBOUND_REQUEST lookup must carry an invitationId; a null id throws here.
        acceptInvitation(enrichedScanResult!!.invitationId!!)
    }

    private fun acceptInvitation(invitationId: Int) {
        val callback = object : IgnorableCallback<Connection?>() {
            override fun onFailure(t: Throwable) {
                // Failure returns to INBOUND_REQUEST, so Accept is enabled again.
                state = State.INBOUND_REQUEST
                view.onUnknownError()
            }

            override fun onResponse(response: Response<Connection?>) {
                if (response.isSuccessful && response.body() != null) {
                    state = State.CONNECTED
                    handler.postDelayed(onCloseListenerRunnable, DISMISS_DELAY_MS)

                    // The body was already checked for null; the elvis only satisfies nullability
                    // and defaults to false.
                    val wasSuggested = response.body()?.wasSuggested ?: false
                    onConnectionReciprocated(enrichedScanResult!!.legacyUserId, wasSuggested)
                    AttendeeConnectionCreatedEvent().post()
                } else {
                    state = State.INBOUND_REQUEST
                    view.onUnknownError()
                }
            }
        }

        currentCallback = callback
        networkingApi.acceptInvitation(invitationId.toLong(), AcceptInvitationPayload(
                connectionMethod = INVITATION_TYPE
        )).enqueue(callback)
    }

    private fun retryEnrichScanResult(scanResult: IdentityScanResult) {
        // Keeps the error title and shows a spinner on the disabled Retry button while the same
        // scan is looked up again.
        state = State.NO_CONNECTION_RETRYING
        enrichScanResult(scanResult)
    }


    /**
     * A transport failure, an unsuccessful status or an empty body lands in NO_CONNECTION, whose
     * Retry button leads back here. A successful body supplies the next state itself through
     * connectionState.
     */
    private fun enrichScanResult(scanResult: IdentityScanResult) {
        val callback = object : IgnorableCallback<EnrichedScanResult?>() {
            override fun onFailure(t: Throwable) {
                t.printStackTrace()
                state = State.NO_CONNECTION
            }

            override fun onResponse(response: Response<EnrichedScanResult?>) {
                if (response.isSuccessful && response.body() != null) {
                    setEnrichedScanResult(response.body()!!)
                } else {
                    state = State.NO_CONNECTION
                }
            }
        }

        currentCallback = callback
        identityApi.enrichScanResult(
                EnrichScanResultRequestBody.fromScanResult(scanResult)
        ).enqueue(callback)
    }

    private fun setViewState(state: State) {
        // Re-renders every part of the card; setAvatar ignores state and depends only on the
        // stored scan data.
        setTitle(state)
        setSubtitle(state)
        setButtonText(state)
        setButtonEnabled(state)
        setButtonLoading(state)
        setButtonVisibility(state)
        setAvatar()
        setAvatarVisibility(state)
    }

    private fun setSubtitle(state: State) {
        // Error and connected subtitles take no name, and SELF uses the guide's name instead of
        // the attendee's.
        val firstName = when (state) {
            State.NO_CONNECTION,
            State.NO_CONNECTION_RETRYING,
            State.CONNECTED -> null
            State.SELF -> guide.name
            else -> getFirstName()
        }
        val subtitleId = when (state) {
            State.NO_CONNECTION,
            State.NO_CONNECTION_RETRYING -> R.string.CONNECTION_CARD_SUBTITLE_ERROR
            State.CONNECTED -> R.string.CONNECTION_CARD_SUBTITLE_CONNECTED
            State.SELF -> R.string.CONNECTION_CARD_SUBTITLE_SELF
            else -> R.string.CONNECTION_CARD_SUBTITLE
        }
        // The name is passed as a format argument only when present; otherwise the plain getString
        // overload is used.
        view.setSubtitle(
                subtitle = if (firstName == null) {
                    strings.getString(subtitleId)
                } else {
                    strings.getString(subtitleId, firstName)
                }
        )
    }

    private fun setTitle(state: State) {
        // Error states get a title without a name, and attendeeName is null then too.
        val name = when (state) {
            State.NO_CONNECTION,
            State.NO_CONNECTION_RETRYING -> null
            else -> getName()
        }
        val titleId = when (state) {
            State.CONNECTED -> R.string.CONNECTED_WITH_ATTENDEE
            State.NO_CONNECTION,
            State.NO_CONNECTION_RETRYING -> R.string.WHOOPS
            State.SELF -> R.string.CONNECTION_CARD_TITLE_SELF
            else -> R.string.CONNECT_WITH_ATTENDEE
        }
        view.setTitle(
                title = if (name == null) {
                    strings.getString(titleId)
                } else {
                    strings.getString(titleId, name)
                },
                attendeeName = name
        )
    }

    /**
     * Builds a display name from both parts when both are non-empty. Otherwise it falls back to
     * whichever part is non-empty, then to the generic ATTENDEE label. For example, a null first
     * name with a non-empty last name returns the last name alone.
     */
    private fun getName(): String {
        var firstName = getFirstNameFromScanResult()
        val lastName = getLastNameFromScanResult()
        return if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            UserUtil.getName(firstName, lastName)
        } else if (!firstName.isNullOrEmpty()) {
            firstName
        } else if (!lastName.isNullOrEmpty()) {
            lastName
        } else {
            strings.getString(R.string.ATTENDEE)
        }
    }


    /**
     * Same fallback chain as getName, but when both parts are present it asks UserUtil for the
     * first-name display form.
     */
    private fun getFirstName(): String {
        var firstName = getFirstNameFromScanResult()
        val lastName = getLastNameFromScanResult()
        return if (!firstName.isNullOrEmpty() && !lastName.isNullOrEmpty()) {
            UserUtil.getFirstNameForDisplay(firstName, lastName)
        } else if (!firstName.isNullOrEmpty()) {
            firstName
        } else if (!lastName.isNullOrEmpty()) {
            lastName
        } else {
            strings.getString(R.string.ATTENDEE)
        }
    }

    /**
     * Prefers the lookup's name even if that firstName is null; without a lookup result,
     * scanResult must be set or !! throws.
     */
    private fun getFirstNameFromScanResult() = if (enrichedScanResult != null) {
        enrichedScanResult?.firstName
    } else {
        scanResult!!.firstName

    }

    private fun getLastNameFromScanResult() = if (enrichedScanResult != null) {
        enrichedScanResult?.lastName
    } else {
        scanResult!!.lastName
    }

    private fun setButtonText(state: State) {
        // This when has no else, so adding a State constant fails to compile until each renderer
        // handles it. LOADING and SELF get an empty label.
        val buttonTextRes = when (state) {
            State.NONE, State.REQUESTING -> R.string.SEND_REQUEST
            State.NO_CONNECTION, State.NO_CONNECTION_RETRYING -> R.string.RETRY
            State.INBOUND_REQUEST, State.ACCEPTING -> R.string.ACCEPT_CONNECTION
            State.CONNECTED -> R.string.CONNECTED
            State.OUTBOUND_REQUEST -> R.string.REQUEST_SENT
            State.LOADING,
            State.SELF -> null
        }

        view.setButtonText(
                text = if (buttonTextRes == null) {
                    ""
                } else {
                    strings.getString(buttonTextRes)
                }
        )
    }

    private fun setButtonEnabled(state: State) {
        view.setButtonEnabled(
                enabled = when (state) {
                    // Only the three states that onAction acts on enable the button.
                    State.NONE, State.NO_CONNECTION, State.INBOUND_REQUEST -> true
                    State.LOADING,
                    State.OUTBOUND_REQUEST,
                    State.REQUESTING,
                    State.NO_CONNECTION_RETRYING,
                    State.ACCEPTING,
                    State.CONNECTED,
                    State.SELF -> false
                }
        )
    }

    private fun setButtonLoading(state: State) {
        view.setButtonLoading(
                loading = when (state) {
                    // The spinner shows while any request is in flight, including the initial
                    // LOADING lookup.
                    State.LOADING,
                    State.NO_CONNECTION_RETRYING,
                    State.REQUESTING,
                    State.ACCEPTING -> true
                    State.NONE,
                    State.NO_CONNECTION,
                    State.OUTBOUND_REQUEST,
                    State.INBOUND_REQUEST,
                    State.CONNECTED,
                    State.SELF -> false
                }
        )
    }

    private fun setButtonVisibility(state: State) {
        view.setButtonVisible(
                visible = when (state) {
                    // SELF hides the button entirely; all other states show it, even when it is
                    // disabled.
                    State.SELF -> false
                    State.NO_CONNECTION,
                    State.NO_CONNECTION_RETRYING,
                    State.NONE,
                    State.LOADING,
                    State.OUTBOUND_REQUEST,
                    State.REQUESTING,
                    State.INBOUND_REQUEST,
                    State.ACCEPTING,
                    State.CONNECTED -> true
                }
        )
    }

    private fun setAvatar() {
        // A non-empty avatarUrl from the lookup wins. Otherwise a placeholder is built from the
        // first name, then the last name, and an anonymous avatar is shown if both are empty.
        // Before the lookup returns, this always takes the placeholder path.
        if (enrichedScanResult?.avatarUrl.isNullOrEmpty()) {
            val firstName = getFirstNameFromScanResult()
            val lastName = getLastNameFromScanResult()

            val source = if (!firstName.isNullOrEmpty()) {
                firstName
            } else if (!lastName.isNullOrEmpty()) {
                lastName
            } else {
                null
            }
            if (source == null) {
                view.setAnonymousAvatar()
            } else {
                view.setPlaceholderAvatar(source)
            }
        } else {
            // source is the lookup's firstName and may be null.
            view.setAvatarUrl(
                    enrichedScanResult!!.avatarUrl!!, enrichedScanResult!!.firstName
            )
        }
    }

    private fun setAvatarVisibility(state: State) {
        view.setAvatarVisible(
                visible = when (state) {
                    // Hidden in the error states, matching their title without a name.
                    State.NO_CONNECTION, State.NO_CONNECTION_RETRYING -> false
                    State.SELF,
                    State.NONE,
                    State.LOADING,
                    State.OUTBOUND_REQUEST,
                    State.REQUESTING,
                    State.INBOUND_REQUEST,
                    State.ACCEPTING,
                    State.CONNECTED -> true
                }
        )
    }

    /**
     * Analytics for a sent invitation, keyed by the invitee's legacy id.
     */
    private fun onConnectionInitiated(userId: String) {
        metrics.trackEvent(
                AttendeeAnalyticsUtil.buildConnectionInitiatedEvent(
                        inviteeIdLegacy = userId,
                        connectionMethod = CONNECTION_METHOD
                )
        )
    }

    /**
     * Analytics for an accepted invitation; wasSuggested comes from the Connection response.
     */
    private fun onConnectionReciprocated(userId: String, wasSuggested: Boolean) {
        metrics.trackEvent(
                AttendeeAnalyticsUtil.buildConnectionReciprocatedEvent(
                        inviteeIdLegacy = userId,
                        connectionMethod = CONNECTION_METHOD,
                        wasSuggested = wasSuggested
                )
        )
    }

    /**
     * Sent from onCloseClicked when the card is closed in NONE.
     */
    private fun onConnectionAbandoned() {
        metrics.trackEvent(
                TrackerEventBuilder()
                        .setEvent(CONNECTION_ABANDONED_EVENT)
                        .addProperty(CONNECTION_METHOD_PROPERTY, CONNECTION_METHOD)
                        .build()
        )
    }

    /**
     * Receives a full render on every state change, including one of the three avatar methods each
     * time; onUnknownError is called only after a failed send or accept.
     */
    interface View {
        fun setButtonVisible(visible: Boolean)
        fun setButtonEnabled(enabled: Boolean)
        fun setButtonLoading(loading: Boolean)
        fun setButtonText(text: String)
        fun setAvatarVisible(visible: Boolean)
        fun setPlaceholderAvatar(source: String)
        fun setAnonymousAvatar()
        fun setAvatarUrl(avatarUrl: String, source: String?)
        fun setTitle(title: String, attendeeName: String?)
        fun setSubtitle(subtitle: String)
        fun onUnknownError()
    }

    /**
     * Annotated constants carry the wire names Gson uses when reading the lookup's
     * connectionState. LOADING, NO_CONNECTION, NO_CONNECTION_RETRYING, REQUESTING and ACCEPTING
     * are set by the presenter itself while requests run or fail.
     */
    enum class State {
        LOADING,
        NO_CONNECTION,
        NO_CONNECTION_RETRYING,
        @SerializedName("not_connected") NONE,
        REQUESTING,
        @SerializedName("outbound") OUTBOUND_REQUEST,
        @SerializedName("inbound") INBOUND_REQUEST,
        ACCEPTING,
        @SerializedName("connected") CONNECTED,
        @SerializedName("self") SELF
    }

    /**
     * A single shared instance, so handler.removeCallbacks matches the runnable that postDelayed
     * queued.
     */
    private val onCloseListenerRunnable = Runnable { onCloseListener() }

    companion object {
        /**
         * Sent in both invitation payloads; CONNECTION_METHOD is the separate value reported to
         * analytics.
         */
        private const val INVITATION_TYPE = "scan"
        private const val CONNECTION_METHOD = "scan"
        private const val CONNECTION_ABANDONED_EVENT = "ConnectionAbandoned"
        private const val CONNECTION_METHOD_PROPERTY = "connection_method"

        /**
         * Delay before the card closes itself after a successful send or accept.
         */
        private const val DISMISS_DELAY_MS = 1500L
    }
}
