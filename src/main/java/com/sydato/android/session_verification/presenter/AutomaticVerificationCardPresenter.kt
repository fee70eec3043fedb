/*
 * Drives a card that reports a verification outcome and then dismisses itself after a delay. show
 * fills the view from a ScanAttendeeResponse. When the view reports that its entry has finished,
 * onEnterComplete enables gestures and queues a hide three seconds later on the handler. A user
 * fling or a dismissal cancels that pending hide. Visibility changes and hides are passed on to
 * the optional cardVisibilityListener. view is lateinit and must be assigned before show is
 * called.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.R
import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.common.presenter_utils.HandlerWrapper
import com.sydato.common.presenter_utils.Strings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeResponse.State.AUTO_VERIFIED
import com.sydato.models.scanning.ScanAttendeeResponse.State.UNVERIFIED
import com.sydato.models.scanning.ScanAttendeeResponse.State.VERIFIED
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.util.UserUtil

class AutomaticVerificationCardPresenter(
    private val strings: Strings,
    private val handler: HandlerWrapper
) : AutomaticVerificationCardPresenterContract {

    /**
     * Delay before the card hides itself: 3 * 1000 = 3000 ms.
     */
    private val DISMISS_DURATION = 3 * 1000L

    /**
     * This is one stored instance, so removeCallbacks cancels the very Runnable that postDelayed
     * queued. It calls hide with the default empty onComplete.
     */
    private val dismissRunnable = Runnable { hide() }

    lateinit var view: View
    lateinit var response: ScanAttendeeResponse
    var cardVisibilityListener: ScanCardVisibilityListener? = null

    /**
     * Any state other than UNVERIFIED shows the icon as verified, including states that get an
     * empty subtitle.
     */
    private fun getIconStateForState(state: ScanAttendeeResponse.State) = state != ScanAttendeeResponse.State.UNVERIFIED

    /**
     * AUTO_VERIFIED and VERIFIED share one message, UNVERIFIED means a deleted record, and every
     * other state yields an empty subtitle.
     */
    private fun getSubtitleForState(state: ScanAttendeeResponse.State): CharSequence {
        return when (state) {
            AUTO_VERIFIED, VERIFIED -> strings.getString(R.string.ATTENDANCE_SUCCESSFULLY_VERIFIED)
            UNVERIFIED -> strings.getString(R.string.ATTENDANCE_RECORD_DELETED)
            else -> ""
        }
    }

    private fun setViewState(user: ScanAttendeeUser, state: ScanAttendeeResponse.State) {
        view.setAvatar(user)

        view.setName(UserUtil.getName(user.firstName, user.lastName))

        view.setSubtitle(getSubtitleForState(state))

        view.setAttendanceIcon(getIconStateForState(state))
    }

    // region AutomaticVerificationCardPresenterContract implementation

    override fun show(response: ScanAttendeeResponse) {
        this.response = response
        setViewState(response.attendee, response.state)
        view.show()
    }

    override fun hide(onComplete: () -> Unit) {
        view.hide(false, onComplete)
    }

    override fun onEnterComplete() {
        view.setGesturesEnabled(true)
        handler.postDelayed(dismissRunnable, DISMISS_DURATION)
    }

    /**
     * Gestures are disabled on every hide. On a dismissal, the queued auto-hide is also removed,
     * so it cannot run again against a card that is already gone.
     */
    override fun onHidden(dismissed: Boolean) {
        view.setGesturesEnabled(false)
        if (dismissed) {
            handler.removeCallbacks(dismissRunnable)
        }
        cardVisibilityListener?.onHidden(dismissed)
    }

    /**
     * A fling takes over the hide, so the timed dismissal is cancelled rather than left to fire as
     * well.
     */
    override fun onUserFling() {
        handler.removeCallbacks(dismissRunnable)
    }

    override fun onVisibilityChanged(fraction: Float) {
        cardVisibilityListener?.onVisibilityChanged(fraction)
    }

    // endregion

    interface View {
        fun show()
        fun hide(transition: Boolean, onComplete: () -> Unit)

        fun setGesturesEnabled(enabled: Boolean)
        fun setAvatar(attendee: ScanAttendeeUser)
        fun setName(name: CharSequence)
        fun setSubtitle(subtitle: CharSequence)
        fun setAttendanceIcon(verified: Boolean)
    }
}
