/*
 * Shows a PulseView in a PopupWindow placed at the window origin, with no background and no touch
 * handling, so taps pass through. show() and dismiss() each act on the popup and the pulse
 * animation together.
 */
package com.sydato.ui.component.tooltip

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.annotation.ColorRes

internal class PulsePopup(
    val context: Context,
    val anchorView: View,
    @ColorRes color: Int,
    sizeDp: Float,
) {

    private val pulseView = PulseView(context, anchorView, sizeDp, color)
    private val popup = PopupWindow(context)

    fun dismiss() {
        popup.dismiss()

        pulseView.cancelAnimation()
    }

    fun show() {
        popup.contentView = pulseView
        popup.setBackgroundDrawable(null)
        popup.isOutsideTouchable = false
        popup.isTouchable = false

        // Opening is deferred to a later pass of the anchor's UI thread, and the animation starts
        // only once the popup is up.
        anchorView.post {
            popup.showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0)

            pulseView.startAnimation()
        }
    }
}
