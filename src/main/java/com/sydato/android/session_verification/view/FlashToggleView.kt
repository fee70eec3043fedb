/*
 * An image button that toggles the flash of an attached QRScannerView and keeps its label and
 * visibility in step with it. It stays hidden until a scanner is assigned. It refreshes on
 * construction, when the scanner is assigned and after each tap.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.sydato.android.qrscanner.QRScannerView

/**
 * Provides a control for turning on and off the flash
 */
class FlashToggleView(context: Context, attrs: AttributeSet) : AppCompatImageView(context, attrs) {

    var qrScannerView: QRScannerView? = null
        set (value) {
            field = value
            refresh()
        }

    init {
        setImageResource(com.sydato.android.R.drawable.ic_flash_24)
        setOnClickListener {
            qrScannerView?.toggleFlash()
            refresh()
        }
        refresh()
    }

    private fun refresh() {
        val scannerView = qrScannerView
        // With no scanner attached, the control is removed from the layout.
        scannerView ?: run {
            visibility = View.GONE
            return
        }

        val flash = scannerView.flash
        // The label names the action a tap would take: turning the flash off while it is on.
        contentDescription = resources.getString(when (flash) {
            true -> com.sydato.android.R.string.DISABLE_FLASH
            false -> com.sydato.android.R.string.ENABLE_FLASH
        })
        // Visibility is set inside the deviceHasFlash callback, so the control is shown only once
        // the scanner reports that the device has a flash.
        scannerView.deviceHasFlash { hasFlash ->
            visibility = when (hasFlash) {
                true -> View.VISIBLE
                false -> View.GONE
            }
        }
    }
}
