/*
 * Adapts a scanner screen to the session verification presenter's UseCase. Allowing and blocking
 * new requests start and stop scanning, and the method properties report SCAN for metrics. Every
 * other call is forwarded to the View, and no state is kept here.
 */
package com.sydato.android.session_verification.presenter

class ScanUseCase(private val view: View): SessionVerificationPresenter.UseCase {

    // region SessionVerificationPresenter.UseCase implementation

    override fun allowNewRequests() {
        view.startScanning()
    }

    /**
     * Blocking new requests stops the scanner, and allowing them starts it again.
     */
    override fun blockNewRequests() {
        view.stopScanning()
    }

    override val verificationMethod: AttendanceVerificationMetrics.VerificationMethod
        get() = AttendanceVerificationMetrics.VerificationMethod.SCAN

    override val deleteMethod: AttendanceVerificationMetrics.DeleteMethod
        get() = AttendanceVerificationMetrics.DeleteMethod.SCAN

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
     * Unlike EmailUseCase, error and success go to two separate scrims on this view.
     */
    override fun setErrorScrimAlpha(alpha: Float) {
        view.setErrorScrimAlpha(alpha)
    }

    override fun setSuccessScrimAlpha(alpha: Float) {
        view.setSuccessScrimAlpha(alpha)
    }

    /**
     * Left empty on purpose, because this View has nothing to clear after a successful action.
     */
    override fun onRegistrationActionSuccessful() {}

    /**
     * Returns false here, whereas EmailUseCase returns true.
     */
    override fun alwaysShowScrim(): Boolean {
        return false
    }

    // endregion

    interface View {
        fun startScanning()
        fun stopScanning()
        fun setErrorScrimAlpha(alpha: Float)
        fun setSuccessScrimAlpha(alpha: Float)

        fun startLoading()
        fun stopLoading()

        fun onUnknownError()
        fun onUserDoesNotExist()
    }
}
