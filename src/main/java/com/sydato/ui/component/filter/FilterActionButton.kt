/*
 * Shows a count badge and a circular reveal of a selected-icon layer, both driven by
 * setFilterCount. The badge scales to 1 or 0 with the view's property animator. The reveal runs
 * through ViewAnimationUtils on filterIconSelected, and until a LayoutUtil.afterLayoutAttached
 * callback has set iconLayoutRun, setFilterCount defers the reveal to such a callback.
 * iconSelected holds the last requested state, so counts that stay on the same side of zero only
 * update the badge.
 */
package com.sydato.ui.component.filter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewAnimationUtils
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.FrameLayout

import com.sydato.ui.R
import com.sydato.ui.databinding.ViewFilterToggleBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.LayoutUtil
import com.sydato.ui.util.ShapeBuilder
import com.sydato.util.DimensionUtil

class FilterActionButton(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    /**
     * Set by the afterLayoutAttached callbacks; while false, setFilterCount queues the reveal
     * instead of running it.
     */
    private var iconLayoutRun = false
    internal var iconSelected = false
    internal val binding = ViewFilterToggleBinding.inflate(LayoutInflater.from(context), this)
    private val duration: Long = 200

    /**
     * 24dp in pixels, used as the full reveal radius and to place the reveal center.
     */
    private val iconWidth = DimensionUtil.dpToPx(context, 24f).toFloat()

    override fun onFinishInflate() {
        super.onFinishInflate()

        val drawable = ShapeDrawable(ShapeBuilder.oval().build())
        drawable.paint.color = AppThemeUtil.getColor(context, R.color.navbar_bgd)
        LayoutUtil.afterLayoutAttached(binding.filterIconSelected, { iconLayoutRun = true })
        binding.filterIconSelected.background = drawable
    }

    /**
     * On a zero count the text keeps its previous number and only scales to 0.
     */
    private fun animateCount(count: Int, animate: Boolean) {
        val isShowing = count > 0
        val scale: Float
        if (isShowing) {
            scale = 1f
            binding.filterCount.text = count.toString()
        } else {
            scale = 0f
        }

        // With animate false the duration is 0, so the badge jumps to its final scale.
        val duration = if (animate) duration else 0

        // Cancelling first means the most recent call sets the final scale.
        binding.filterCount.animate().cancel()
        binding.filterCount.animate().setDuration(duration)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .scaleX(scale)
                .scaleY(scale)
                .start()
    }

    private fun animateIconState(selected: Boolean, animate: Boolean) {
        // iconSelected changes when a reveal starts, so a repeat call during a running reveal
        // is skipped.
        if (selected == iconSelected) {
            return
        }
        iconSelected = selected

        val duration = if (animate) duration else 0

        val startRadius = if (selected) 0f else iconWidth
        val endRadius = if (selected) iconWidth else 0f

        // The center sits at 45 degrees on a circle of radius iconWidth/2 around the icon's
        // center, toward the top right: for iconWidth 48px, centerX = (24 * 1.707) = 40 and
        // centerY = (24 * 0.293) = 7.
        val centerX = (iconWidth / 2 * (1 + Math.sin(Math.PI / 4))).toInt()
        val centerY = (iconWidth / 2 * (1 - Math.sin(Math.PI / 4))).toInt()

        val reveal = ViewAnimationUtils.createCircularReveal(binding.filterIconSelected,
                centerX, centerY, startRadius.toFloat(), endRadius.toFloat())
        // Made visible before starting so that a shrinking reveal on deselect has something to
        // animate.
        binding.filterIconSelected.visibility = View.VISIBLE
        reveal.duration = duration
        reveal.interpolator = AccelerateDecelerateInterpolator()
        reveal.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Checking iconSelected as well keeps the layer visible if a select began before
                // this shrink ended.
                if (!selected && !iconSelected) {
                    binding.filterIconSelected.visibility = View.GONE
                }
            }
        })
        reveal.start()
    }

    fun setFilterCount(count: Int, animate: Boolean) {
        if (iconLayoutRun) {
            animateIconState(count > 0, animate)
        } else {
            // Each call made before layout queues its own callback with its own count; when these
            // run, those matching iconSelected are skipped.
            LayoutUtil.afterLayoutAttached(binding.filterIconSelected, {
                iconLayoutRun = true
                animateIconState(count > 0, animate)
            })
        }
        // The badge updates at once, even while the icon reveal waits for layout.
        animateCount(count, animate)
    }
}
