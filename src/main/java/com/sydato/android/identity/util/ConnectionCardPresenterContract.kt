/*
 * Calls the card's host makes into a presenter: setters for configuration before a scan is shown,
 * then button and close events.
 */
package com.sydato.android.identity.util

import com.sydato.models.scanning.IdentityScanResult
import com.sydato.persistence.guideset.guide.Guide

interface ConnectionCardPresenterContract {
    fun setScanResult(scanResult: IdentityScanResult)
    fun setGuide(guide: Guide)
    fun setOnCloseListener(onCloseListener: () -> Unit)
    fun onAction()
    fun onCloseClicked()
}
