/*
 * Drives a card that offers a follow-up action for scan results that need a decision: "verify
 * anyway" for registration and capacity states, or "delete record" for an attendee who is already
 * verified. show fills the title, subtitle, action text and button style from the response state.
 * The action button goes to actionListener, the close button hides the view with a transition, and
 * the loading calls switch the view's loading display. Unlike the automatic card, nothing here
 * hides on a timer. view must be set before any call, and events for a null listener are dropped.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.R
import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.common.presenter_utils.Strings
import com.sydato.models.scanning.ScanAttendeeResponse
import com.sydato.models.scanning.ScanAttendeeResponse.State.ALREADY_VERIFIED
import com.sydato.models.scanning.ScanAttendeeResponse.State.REGISTERED_AND_SESSION_FULL
import com.sydato.models.scanning.ScanAttendeeResponse.State.UNREGISTERED_AND_SESSION_FULL
import com.sydato.models.scanning.ScanAttendeeResponse.State.UNREGISTERED_AND_SESSION_NOT_FULL
import com.sydato.models.scanning.ScanAttendeeResponse.State.WAITLISTED_AND_SESSION_FULL
import com.sydato.models.scanning.ScanAttendeeResponse.State.WAITLISTED_AND_SESSION_NOT_FULL
import com.sydato.models.scanning.ScanAttendeeUser
import com.sydato.models.util.UserUtil

class ManualVerificationCardPresenter(
    private val strings: Strings
) : ManualVerificationCardPresenterContract {

    /**
     * This must be assigned before show, hide, onClose or the loading calls, or lateinit access
     * throws.
     */
    lateinit var view: View
    /**
     * Holds the response last passed to show. Nothing in this class reads it back.
     */
    lateinit var response: ScanAttendeeResponse
    var cardVisibilityListener: ScanCardVisibilityListener? = null
    /**
     * Receives the action button press. The presenter does not pass on whether the button
     * currently means verify or delete.
     */
    var actionListener: ActionListener? = null

    interface ActionListener {

        fun onManualVerificationCardAction()
    }

    /**
     * Each handled state has its own title. Any other state, for example VERIFIED, yields an empty
     * string.
     */
    private fun getTitleForState(state: ScanAttendeeResponse.State): CharSequence {
        return when (state) {
            REGISTERED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_REGISTERED_AND_SESSION_FULL_TITLE)
            WAITLISTED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_WAITLISTED_AND_SESSION_FULL_TITLE)
            WAITLISTED_AND_SESSION_NOT_FULL -> strings.getString(R.string.SCAN_WAITLISTED_AND_SESSION_NOT_FULL_TITLE)
            UNREGISTERED_AND_SESSION_NOT_FULL -> strings.getString(R.string.SCAN_NOT_REGISTERED_AND_SESSION_NOT_FULL_TITLE)
            UNREGISTERED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_NOT_REGISTERED_AND_SESSION_FULL_TITLE)
            ALREADY_VERIFIED -> strings.getString(R.string.SCAN_ALREADY_VERIFIED_TITLE)
            else -> ""
        }
    }

    /**
     * Every subtitle except REGISTERED_AND_SESSION_FULL is formatted with the attendee's first
     * name as its argument. A state not listed here yields an empty subtitle.
     */
    private fun getSubtitleForState(state: ScanAttendeeResponse.State, firstName: String): CharSequence {
        return when (state) {
            REGISTERED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_REGISTERED_AND_SESSION_FULL_SUBTITLE)
            WAITLISTED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_WAITLISTED_AND_SESSION_FULL_SUBTITLE, firstName)
            WAITLISTED_AND_SESSION_NOT_FULL -> strings.getString(R.string.SCAN_WAITLISTED_AND_SESSION_NOT_FULL_SUBTITLE, firstName)
            UNREGISTERED_AND_SESSION_NOT_FULL -> strings.getString(R.string.SCAN_NOT_REGISTERED_AND_SESSION_NOT_FULL_SUBTITLE, firstName)
            UNREGISTERED_AND_SESSION_FULL -> strings.getString(R.string.SCAN_NOT_REGISTERED_AND_SESSION_FULL_SUBTITLE, firstName)
            ALREADY_VERIFIED -> strings.getString(R.string.SCAN_ALREADY_VERIFIED_SUBTITLE, firstName)
            else -> ""
        }
    }

    /**
     * Five states give VERIFY_ANYWAY and only ALREADY_VERIFIED gives DELETE_RECORD. This must stay
     * in step with getDangerStatusForState, so that the delete action is the one styled as
     * dangerous.
     */
    private fun getActionTextForState(state: ScanAttendeeResponse.State): String {
        return when (state) {
            REGISTERED_AND_SESSION_FULL -> strings.getString(R.string.VERIFY_ANYWAY)
            WAITLISTED_AND_SESSION_FULL -> strings.getString(R.string.VERIFY_ANYWAY)
            WAITLISTED_AND_SESSION_NOT_FULL -> strings.getString(R.string.VERIFY_ANYWAY)
            UNREGISTERED_AND_SESSION_NOT_FULL -> strings.getString(R.string.VERIFY_ANYWAY)
            UNREGISTERED_AND_SESSION_FULL -> strings.getString(R.string.VERIFY_ANYWAY)
            ALREADY_VERIFIED -> strings.getString(R.string.DELETE_RECORD)
            else -> ""
        }
    }

    /**
     * The danger style applies only to ALREADY_VERIFIED, whose action deletes a record.
     */
    private fun getDangerStatusForState(state: ScanAttendeeResponse.State): Boolean {
        return state == ALREADY_VERIFIED
    }

    private fun setViewState(user: ScanAttendeeUser, state: ScanAttendeeResponse.State) {
        view.setAvatar(user)

        view.setTitle(getTitleForState(state))

        // The display first name is worked out from both the first and last name before it goes
        // into the subtitle.
        val firstName = UserUtil.getFirstNameForDisplay(user.firstName, user.lastName)
        view.setSubtitle(getSubtitleForState(state, firstName))

        view.setAction(getActionTextForState(state))

        view.setDangerButton(getDangerStatusForState(state))
    }

    // region ManualVerificationCardPresenterContract implementation

    override fun show(response: ScanAttendeeResponse) {
        this.response = response
        setViewState(response.attendee, response.state)
        view.show()
    }

    /**
     * The caller chooses both the transition and the completion callback, unlike onClose.
     */
    override fun hide(transition: Boolean, onComplete: () -> Unit) {
        view.hide(transition, onComplete)
    }

    /**
     * The close button always hides with a transition and ignores completion.
     */
    override fun onClose() {
        view.hide(true) {}
    }

    /**
     * If no listener is set, the press has no effect.
     */
    override fun onAction() {
        actionListener?.onManualVerificationCardAction()
    }

    override fun onLoadingStarted() {
        view.setLoading(true)
    }

    override fun onLoadingComplete() {
        view.setLoading(false)
    }

    override fun onVisibilityChanged(fraction: Float) {
        cardVisibilityListener?.onVisibilityChanged(fraction)
    }

    /**
     * There is no timer or gesture bookkeeping here, so a hide is only forwarded to the listener.
     */
    override fun onHidden(dismissed: Boolean) {
        cardVisibilityListener?.onHidden(dismissed)
    }

    // endregion

    interface View {

        fun show()

        fun hide(transition: Boolean, onComplete: () -> Unit)

        fun showError()

        fun setAction(actionText: String)

        fun setDangerButton(danger: Boolean)

        fun setAvatar(attendee: ScanAttendeeUser)

        fun setTitle(text: CharSequence)

        fun setSubtitle(text: CharSequence)

        fun setLoading(isLoading: Boolean)
    }
}
