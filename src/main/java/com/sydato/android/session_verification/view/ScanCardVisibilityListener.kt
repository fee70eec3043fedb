package com.sydato.android.session_verification.view

/**
 * Told how much of a scan result card shows (0 hidden .. 1 fully shown) and when it has gone;
 * userInitiated is true when the user swiped or closed it.
 */
interface ScanCardVisibilityListener {
    fun onHidden(userInitiated: Boolean)
    fun onVisibilityChanged(fraction: Float)
}
