/*
 * Declares what a manual verification card presenter exposes: showing and hiding the card, its
 * action and close buttons, and loading state, plus the inherited visibility callbacks.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.models.scanning.ScanAttendeeResponse

interface ManualVerificationCardPresenterContract : ScanCardVisibilityListener {

    fun show(response: ScanAttendeeResponse)
    fun hide(transition: Boolean, onComplete: () -> Unit)

    fun onAction()
    fun onClose()

    fun onLoadingStarted()
    fun onLoadingComplete()
}
