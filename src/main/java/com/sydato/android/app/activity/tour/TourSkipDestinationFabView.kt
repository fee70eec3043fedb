/*
 * A floating button that opens the skip-to-destination sheet for a tour, with one style for
 * en-route screens and one for stop screens. Clicks do nothing until setTour has created the
 * dialog, because the listener set in onFinishInflate only shows a dialog that already exists.
 * themeForStop hides the border and shows the background circle; themeForEnroute hides the circle
 * but does not change the border's visibility.
 */
package com.sydato.android.app.activity.tour

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.sydato.android.R
import com.sydato.android.databinding.ViewTourSkipDestinationFabBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil

class TourSkipDestinationFabView(context: Context, attributeSet: AttributeSet) : FrameLayout(context, attributeSet) {

    private val binding = ViewTourSkipDestinationFabBinding.inflate(LayoutInflater.from(context), this)
    private var tourSkipDestinationDialog: TourSkipDestinationDialog? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        setOnClickListener {
            tourSkipDestinationDialog?.show()
        }
    }

    /**
     * When the view's context is not an Activity, this unwraps one ContextWrapper level to reach
     * it; any other context makes the cast throw ClassCastException. Each call replaces the dialog
     * created before.
     */
    fun setTour(productIdentifier: String, guideId: Long, tourId: Long) {
        val activity = if (context is Activity) {
            context as Activity
        } else {
            (context as ContextWrapper).baseContext as Activity
        }
        tourSkipDestinationDialog = TourSkipDestinationDialog(activity, productIdentifier, guideId, tourId)
    }

    /**
     * Tints the icon with the primary navbar icon color and the border with that same color at 55%
     * alpha.
     */
    fun themeForEnroute() {
        val iconColor = AppThemeUtil.getColor(context, R.color.navbar_icon_primary)
        with(binding.image) {
            imageTintList = ColorStateList.valueOf(iconColor)
        }

        val borderColor = ColorUtil.adjustAlpha(iconColor, 0.55f)
        with(binding.border) {
            backgroundTintList = ColorStateList.valueOf(borderColor)
        }

        with(binding.backgroundCircle) {
            visibility = View.GONE
        }
    }

    /**
     * Stop style: black circle at 70% alpha, shown again, white icon at 90%, and border hidden.
     */
    fun themeForStop() {
        val backgroundColor = ColorUtil.adjustAlpha(AppThemeUtil.getColor(context, R.color.black), 0.7f)
        with(binding.backgroundCircle) {
            backgroundTintList = ColorStateList.valueOf(backgroundColor)
            visibility = View.VISIBLE
        }

        val iconColor = ColorUtil.adjustAlpha(AppThemeUtil.getColor(context, R.color.white), 0.9f)
        with(binding.image) {
            imageTintList = ColorStateList.valueOf(iconColor)
        }

        with(binding.border) {
            visibility = View.GONE
        }
    }
}
