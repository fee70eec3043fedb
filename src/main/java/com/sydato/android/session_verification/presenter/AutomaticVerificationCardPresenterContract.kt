/*
 * Declares what an automatic verification card presenter offers, on top of the visibility
 * callbacks inherited from ScanCardVisibilityListener.
 */
package com.sydato.android.session_verification.presenter

import com.sydato.android.session_verification.view.ScanCardVisibilityListener
import com.sydato.models.scanning.ScanAttendeeResponse

interface AutomaticVerificationCardPresenterContract: ScanCardVisibilityListener {

    fun show(response: ScanAttendeeResponse)
    fun hide(onComplete: () -> Unit = {})

    fun onEnterComplete()
    fun onUserFling()
}
