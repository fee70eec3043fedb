/*
 * Runs attendee verification for one session. A scanned identity or a typed email goes to the
 * attendance API, and the reply decides which card appears: auto-verified attendees get the
 * condensed card with the success sound, and every other state gets the expanded manual card with
 * the failure sound. From the manual card the user can verify or unverify, and each successful
 * reply pushes its session capacity to subscribers. New requests stay blocked from submission
 * until a failure or a card hide re-allows them, and the card listeners and manual action read the
 * response stored by the last successful scan.
 */
package com.sydato.android.session_verification.presenter

import android.content.Intent
import com.sydato.android.qrscanner.QRScannerView
import com.sydato.android.session_verification.models.ManualVerificationBody
import com.sydato.android.session_verification.models.ManualVerificationResponse
import com.sydato.android.session_verification.models.UnverifyResponse
import com.sydato.android.session_verification.util.SessionAttendanceApi
import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.common.presenter_utils.AudioFeedback
import com.sydato.models.scanning.IdentityScanResult
import com.sydato.models.scanning.ScanAttendeeBody
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeResponse.State.ALREADY_VERIFIED
import com.sydato.models.scanning.ScanAttendeeResponse.State.AUTO_VERIFIED
import com.sydato.models.scanning.ScanAttendeeResponse.State.UNVERIFIED
import com.sydato.models.scanning.ScanAttendeeResponse.State.VERIFIED
import com.sydato.models.scanning.SessionCapacityUpdate
import io.reactivex.subjects.PublishSubject
import java.net.HttpURLConnection
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements Callback for the scan lookup, so both entry points pass this to enqueue and results
 * arrive in onResponse and onFailure.
 */
class SessionVerificationPresenter(
        private val useCase: UseCase,
        private val api: SessionAttendanceApi,
        private val spaceUid: String,
        private val productIdentifier: String,
        private val sessionId: Long,
        private val successFeedback: AudioFeedback,
        private val failureFeedback: AudioFeedback,
        private val metrics: AttendanceVerificationMetrics
) : QRScannerView.Listener, Callback<ScanAttendeeResponse>, ManualVerificationCardPresenter.ActionListener {
    /**
     * Both cards must be assigned before the first scan reply arrives, because the lateinit
     * properties throw if read unset.
     */
    lateinit var automaticVerificationCard: AutomaticVerificationCardPresenterContract
    lateinit var manualVerificationCard: ManualVerificationCardPresenterContract
    /**
     * Set only by a successful scan reply and later replaced with copies carrying a new
     * verificationState, so reading it before any successful scan throws.
     */
    private lateinit var response: ScanAttendeeResponse

    /**
     * A PublishSubject, so subscribers receive only capacity updates emitted after they subscribe.
     */
    val sessionCapacityObservable = PublishSubject.create<SessionCapacityUpdate>()

    /**
     * Scales the visibility fraction: a card half shown (0.5) gives a scrim alpha of 0.3.
     */
    private val maxScrimAlpha = 0.6f

    val automaticVerificationCardVisibilityListener = object : ScanCardVisibilityListener {
        override fun onHidden(userInitiated: Boolean) {
            // Any hide of the condensed card, user-initiated or not, ends the blocked period
            // started by the scan.
            useCase.allowNewRequests()
        }

        override fun onVisibilityChanged(fraction: Float) {
            // alwaysShowScrim is checked first, so when it is true the stored response is never
            // read; otherwise ALREADY_VERIFIED and UNVERIFIED replies get no scrim.
            if (useCase.alwaysShowScrim() ||
                    (response.state != ALREADY_VERIFIED &&
                    response.state != UNVERIFIED)) {
                useCase.setSuccessScrimAlpha(fraction * maxScrimAlpha)
            }
        }
    }

    val manualVerificationCardVisibilityListener = object : ScanCardVisibilityListener {
        override fun onHidden(userInitiated: Boolean) {
            // Programmatic hides, such as hide(false) after a manual action, leave requests
            // blocked; the condensed card shown next re-allows them when it hides.
            if (userInitiated) {
                useCase.allowNewRequests()
            }
        }

        override fun onVisibilityChanged(fraction: Float) {
            if (useCase.alwaysShowScrim() ||
                    (response.state != ALREADY_VERIFIED &&
                    response.state != UNVERIFIED)) {
                useCase.setErrorScrimAlpha(fraction * maxScrimAlpha)
            }
        }
    }

    private fun onUserUnverified() {
        // Metrics read the stored response before it is replaced, so they see the attendee as
        // shown on the manual card.
        metrics.onVerificationDeleted(sessionId, response.attendee, useCase.deleteMethod)
        response = response.copy(verificationState = UNVERIFIED.name)
        // The condensed card is shown from the block passed to hide, with the updated copy as its
        // content.
        manualVerificationCard.hide(false) {
            automaticVerificationCard.show(response)
        }
        useCase.onRegistrationActionSuccessful()
    }

    private fun onUserVerified() {
        metrics.onVerificationCreated(sessionId, response.attendee, response.state, useCase.verificationMethod)
        response = response.copy(verificationState = VERIFIED.name)
        manualVerificationCard.hide(false) {
            automaticVerificationCard.show(response)
        }
        useCase.onRegistrationActionSuccessful()
    }

    /**
     * No caller here passes false, so every condensed card currently plays the success sound.
     */
    private fun showCondensedCard(response: ScanAttendeeResponse, playFeedback: Boolean = true) {
        if (playFeedback) {
            successFeedback.play()
        }
        automaticVerificationCard.show(response)
    }

    private fun showExpandedCard(response: ScanAttendeeResponse) {
        failureFeedback.play()
        manualVerificationCard.show(response)
    }

    fun onEmailSubmitted(email: String) {
        // Blocks further scans before the call is queued so a second submission cannot start while
        // this lookup runs.
        useCase.blockNewRequests()
        useCase.startLoading()
        api.checkAttendee(
                productIdentifier,
                ScanAttendeeBody.fromEmail(sessionId, spaceUid, email),
                spaceUid).enqueue(this)
    }

    override fun onFailure(call: Call<ScanAttendeeResponse>, t: Throwable) {
        // A transport failure ends loading, reports a generic error and unblocks so the user can
        // retry.
        useCase.stopLoading()
        useCase.onUnknownError()
        useCase.allowNewRequests()
    }

    override fun onIdentityScanned(result: IdentityScanResult) {
        useCase.blockNewRequests()
        useCase.startLoading()
        api.checkAttendee(
                productIdentifier,
                ScanAttendeeBody.fromScanResult(sessionId, spaceUid, result),
                spaceUid).enqueue(this)
    }

    override fun onIntentScanned(intent: Intent) {
        // Intent scans are ignored here
    }

    override fun onManualVerificationCardAction() {
        // Starts only card-level loading; requests remain blocked from the earlier scan. The
        // stored state picks the call: ALREADY_VERIFIED unverifies by attendeeVerificationId,
        // every other state verifies manually by attendee id.
        manualVerificationCard.onLoadingStarted()
        if (response.state == ALREADY_VERIFIED) {
            api.unverifyAttendee(
                    productIdentifier,
                    response.attendeeVerificationId,
                    useCase.deleteMethod.value,
                    spaceUid).enqueue(object : Callback<UnverifyResponse> {
                override fun onFailure(call: Call<UnverifyResponse>, t: Throwable) {
                    t.printStackTrace()
                    manualVerificationCard.onLoadingComplete()
                    useCase.onUnknownError()
                }

                // This parameter shadows the stored field, so response here is the HTTP reply,
                // while onUserUnverified works on the field.
                override fun onResponse(call: Call<UnverifyResponse>, response: Response<UnverifyResponse>) {
                    manualVerificationCard.onLoadingComplete()
                    if (response.isSuccessful && response.body() != null) {
                        // The non-null check just above is what makes the !! here hold.
                        sessionCapacityObservable.onNext(response.body()!!.sessionCapacity)
                        onUserUnverified()
                    } else { useCase.onUnknownError() }
                }
            })
        } else {
            api.manuallyVerifyAttendee(
                    ManualVerificationBody(sessionId, response.attendee.id, useCase.verificationMethod.value),
                    productIdentifier,
                    spaceUid)
                    .enqueue(object : Callback<ManualVerificationResponse> {
                        override fun onFailure(call: Call<ManualVerificationResponse>, t: Throwable) {
                            t.printStackTrace()
                            manualVerificationCard.onLoadingComplete()
                            useCase.onUnknownError()
                        }

                        override fun onResponse(call: Call<ManualVerificationResponse>, response: Response<ManualVerificationResponse>) {
                            manualVerificationCard.onLoadingComplete()
                            // A non-2xx status or empty body is reported as a generic error and
                            // the manual card stays up.
                            if (response.isSuccessful && response.body() != null) {
                                sessionCapacityObservable.onNext(response.body()!!.sessionCapacity)
                                onUserVerified()
                            } else { useCase.onUnknownError() }
                        }

                    })
        }
    }

    /**
     * Failed replies end in one of two messages: 404 means the attendee was not found, anything
     * else is a generic error, and both paths unblock requests. Successful replies keep requests
     * blocked until a card is hidden.
     */
    override fun onResponse(call: Call<ScanAttendeeResponse>, response: Response<ScanAttendeeResponse>) {
        useCase.stopLoading()
        if (!response.isSuccessful || response.body() == null) {
            if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                useCase.onUserDoesNotExist()
            } else { useCase.onUnknownError() }
            useCase.allowNewRequests()
        } else {
            // Stored before any card is shown because the visibility listeners and manual action
            // read this field.
            this.response = response.body()!!

            sessionCapacityObservable.onNext(this.response.sessionCapacity)

            // Only AUTO_VERIFIED counts as a completed verification here; VERIFIED,
            // ALREADY_VERIFIED and UNVERIFIED all open the expanded card for a manual decision.
            when (this.response.state) {
                AUTO_VERIFIED -> {
                    metrics.onVerificationCreated(
                            sessionId,
                            this.response.attendee,
                            this.response.state,
                            useCase.verificationMethod)
                    showCondensedCard(this.response)
                    useCase.onRegistrationActionSuccessful()
                }

                else -> showExpandedCard(this.response)
            }
        }
    }

    /**
     * Operations the hosting screen supplies: loading state, scrim alpha, request gating, error
     * messages and the methods recorded in metrics.
     */
    interface UseCase {
        fun alwaysShowScrim(): Boolean

        fun startLoading()
        fun stopLoading()

        fun setSuccessScrimAlpha(alpha: Float)
        fun setErrorScrimAlpha(alpha: Float)
        /**
         * blockNewRequests and allowNewRequests form a pair that gates new lookups between a
         * submission and its outcome.
         */
        fun blockNewRequests()
        fun allowNewRequests()

        fun onRegistrationActionSuccessful()
        val verificationMethod: AttendanceVerificationMetrics.VerificationMethod
        val deleteMethod: AttendanceVerificationMetrics.DeleteMethod

        fun onUserDoesNotExist()
        fun onUnknownError()
    }

}
