/*
 * Animates a bottom navigation bar between two palettes. The translucent one is a black background
 * at adjusted alpha, white selected items and a 0.7 alpha factor for unchecked items. The opaque
 * one uses resource footer colours and a 0.5 factor. Setting isTranslucent starts a 300 ms
 * AnimatorSet that interpolates the background, the primary colour and the unchecked alpha factor
 * together. _backgroundColor, _primaryColor and secondaryFactor are updated on each frame, so they
 * always hold the colours on screen and serve as the start point if a new transition interrupts
 * one in progress.
 */
package com.sydato.android.identity.view

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.annotation.ColorInt

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sydato.android.R
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil

class IdentityBottomNavigationView: BottomNavigationView {

    private val bgdTranslucent = ColorUtil.adjustAlpha(Color.BLACK, 0.2f)
    private val bgdOpaque = AppThemeUtil.getColor(context, R.color.footer_bgd)
    private val iconSelectedTranslucent = Color.WHITE
    private val iconSelectedOpaque = AppThemeUtil.getColor(context, R.color.footer_icon_primary)
    private val secondaryFactorTranslucent = 0.7f
    private val secondaryFactorOpaque = 0.5f

    private var animatorSet: AnimatorSet? = null
    /**
     * Mirrors the last colour passed to setBackgroundColor, because View offers no getter for the
     * next animation's start value.
     */
    private var _backgroundColor = 0
    private var _primaryColor = 0
    private var secondaryFactor = 0f

    private var _isTranslucent = false
    var isTranslucent: Boolean
        get() = _isTranslucent
        set(value) {
            _isTranslucent = value
            refreshTranslucency()
        }

    /**
     * Called on every background animation frame, so the recorded colour tracks mid-animation
     * values.
     */
    override fun setBackgroundColor(color: Int) {
        _backgroundColor = color
        super.setBackgroundColor(color)
    }

    private fun refreshTranslucency() {
        if (_isTranslucent) {
            setColors(bgdTranslucent, iconSelectedTranslucent, true)
        } else {
            setColors(bgdOpaque, iconSelectedOpaque, false)
        }
    }

    /**
     * The checked state gets the full primary colour and the unchecked state gets the primary
     * colour with its alpha adjusted by secondaryFactor, and both are applied to text and icons.
     */
    private fun setButtonColors(@ColorInt primaryColor: Int, secondaryFactor: Float) {
        _primaryColor = primaryColor
        this.secondaryFactor = secondaryFactor

        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked),
            intArrayOf(-android.R.attr.state_checked)
        )

        val colors = intArrayOf(
            primaryColor,
            ColorUtil.adjustAlpha(primaryColor, secondaryFactor)
        )

        ColorStateList(states, colors).also { stateList ->
            itemTextColor = stateList
            itemIconTintList = stateList
        }
    }

    private fun setColors(@ColorInt newBackgroundColor: Int, @ColorInt newPrimaryColor: Int, translucent: Boolean) {
        // Cancelling stops the old frame updates, so the new animation starts from whatever values
        // the fields hold at that moment.
        if (animatorSet != null) {
            animatorSet?.cancel()
        }

        animatorSet = AnimatorSet()

        // Captured before animating because setButtonColors overwrites secondaryFactor on every
        // frame, and reading the field inside the listener would compound the interpolation.
        val oldSecondaryFactor = secondaryFactor
        val newSecondaryFactor = if (translucent) secondaryFactorTranslucent else secondaryFactorOpaque

        val backgroundAnimator = ValueAnimator.ofArgb(_backgroundColor, newBackgroundColor).apply {
            addUpdateListener { this@IdentityBottomNavigationView.setBackgroundColor(it.animatedValue as Int) }
        }

        // Secondary alpha factor is interpolated alongside the primary colour
        val primaryColorAnimator = ValueAnimator.ofArgb(_primaryColor, newPrimaryColor).apply {
            // Example: going from 0.5 to 0.7 at animatedFraction 0.5 gives 0.5 + 0.2 × 0.5 = 0.6.
            addUpdateListener { setButtonColors(it.animatedValue as Int, oldSecondaryFactor + (newSecondaryFactor - oldSecondaryFactor) * it.animatedFraction) }
        }

        animatorSet?.playTogether(backgroundAnimator, primaryColorAnimator)
        // The set's duration overrides each child's, so both animators run for 300 ms.
        animatorSet?.duration = 300

        animatorSet?.interpolator = AccelerateDecelerateInterpolator()
        animatorSet?.start()
    }

    constructor(context: Context, attrs: AttributeSet): super(context, attrs) {
        // isTranslucent is still false here, so all three fields start from the opaque values.
        secondaryFactor = if (isTranslucent) secondaryFactorTranslucent else secondaryFactorOpaque
        _backgroundColor = if (isTranslucent) bgdTranslucent else bgdOpaque
        _primaryColor = if (isTranslucent) iconSelectedTranslucent else iconSelectedOpaque

        inflateMenu(R.menu.identity_scanner)

        // This applies the initial colours through an opaque-to-opaque animation, since the
        // assignments above do not push them onto the views.
        refreshTranslucency()
    }
}
