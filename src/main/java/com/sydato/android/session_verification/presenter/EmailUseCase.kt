/*
 * Adapts an email entry screen to the session verification presenter's UseCase. Every call is
 * forwarded straight to the View, and the method properties report EMAIL for metrics. No state is
 * kept here.
 */
package com.sydato.android.session_verification.presenter

/**
 * Nothing in this class tracks whether requests are blocked; the view owns that state.
 */
class EmailUseCase(private val view: View): SessionVerificationPresenter.UseCase {

    // region SessionVerificationPresenter.UseCase implementation

    override fun allowNewRequests() {
        view.allowNewRequests()
    }

    override fun blockNewRequests() {
        view.blockNewRequests()
    }

    override val verificationMethod: AttendanceVerificationMetrics.VerificationMethod
        get() = AttendanceVerificationMetrics.VerificationMethod.EMAIL
    override val deleteMethod: AttendanceVerificationMetrics.DeleteMethod
        get() = AttendanceVerificationMetrics.DeleteMethod.EMAIL

    override fun onUserDoesNotExist() {
        view.onUserDoesNotExist()
    }

    override fun onUnknownError() {
        view.onUnknownError()
    }

    override fun startLoading() {
        view.startLoading()
    }

    override fun stopLoading() {
        view.stopLoading()
    }

    /**
     * Error and success both drive the same single scrim on this view, so their alphas are not
     * told apart.
     */
    override fun setErrorScrimAlpha(alpha: Float) {
        view.setScrimAlpha(alpha)
    }

    override fun setSuccessScrimAlpha(alpha: Float) {
        view.setScrimAlpha(alpha)
    }

    override fun onRegistrationActionSuccessful() {
        // After a successful registration action, the entered email is cleared from the view.
        view.clearEmail()
    }

    /**
     * Returns true, whereas ScanUseCase returns false.
     */
    override fun alwaysShowScrim(): Boolean {
        return true
    }

    // endregion

    interface View {
        fun blockNewRequests()
        fun allowNewRequests()
        fun setScrimAlpha(alpha: Float)

        fun stopLoading()
        fun startLoading()

        fun clearEmail()

        fun onUnknownError()
        fun onUserDoesNotExist()
    }
}
