/*
 * Draws a filled circle centred on the anchor view and animates its radius and the view's alpha as
 * three chained pulses followed by a settle back to the starting size. startAnimation() builds a
 * fresh AnimatorSet whose update listeners set the radius or alpha, and onDraw() looks up the
 * anchor centre again on each redraw. cancelAnimation() stops whichever set was started last.
 */
package com.sydato.ui.component.tooltip

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.Keyframe
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.annotation.ColorRes
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil

internal class PulseView(context: Context, private val anchor: View, sizeDp: Float, @ColorRes color: Int) : View(context) {

    private val paint = Paint()
    private var radius = sizeDp

    /**
     * This is folded into the paint colour in init, so the circle stays at most 45% opaque even
     * while the view's own animated alpha is at its peak.
     */
    private val maxAlpha = 0.45.toFloat()

    private val minRadius = sizeDp
    /**
     * A pulse grows to five times the resting radius, for example from 50 to 250.
     */
    private val maxRadius = 5 * minRadius

    private var animatorSet = AnimatorSet()

    /**
     * The durations are multiples of the platform short animation time: nine units for a pulse,
     * two for the settle and two for its buffer.
     */
    private val pulseDuration =
        context.resources.getInteger(android.R.integer.config_shortAnimTime) * 9L

    private val settleDuration =
        context.resources.getInteger(android.R.integer.config_shortAnimTime) * 2L

    private val settleBufferDuration =
        context.resources.getInteger(android.R.integer.config_shortAnimTime) * 2L

    init {
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.color = ColorUtil.adjustAlpha(AppThemeUtil.getColor(context, color), maxAlpha)
        isClickable = false
    }

    /**
     * Adds one pulse to the set and returns its radius animator, so the next pulse can be ordered
     * after it. With a null previousAnimator, the pulse starts with the set. The radius dips to
     * half the minimum at 23% of the pulse and then grows to the maximum, for example 50 → 25 →
     * 250. Meanwhile alpha rises from 0 to the view's alpha as read at build time and then fades
     * back to 0.
     */
    private fun addPulseAnimation(animatorSet: AnimatorSet, previousAnimator: Animator?): ValueAnimator {
        val pulseAnimator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofKeyframe(
                "pulse",
                Keyframe.ofFloat(0f, minRadius),
                Keyframe.ofFloat(0.23.toFloat(), minRadius - (minRadius / 2)),
                Keyframe.ofFloat(1f, maxRadius)
            )).apply {
            duration = pulseDuration
            addUpdateListener { updateRadius(animatedValue as Float) }
        }

        val alphaAnimator = ValueAnimator.ofPropertyValuesHolder(
            PropertyValuesHolder.ofKeyframe(
                "alpha",
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.23.toFloat(), alpha),
                Keyframe.ofFloat(1f, 0f)
            )).apply {
            duration = pulseDuration
            addUpdateListener {
                alpha = animatedValue as Float
            }
        }

        previousAnimator.apply {
            if (this != null) {
                animatorSet.play(pulseAnimator).after(this)
            }
        }

        animatorSet.playTogether(pulseAnimator, alphaAnimator)

        return pulseAnimator
    }

    /**
     * Linearly shrinks the circle from the maximum radius back to the minimum while alpha fades in
     * from 0. When the given animator is not null, this step is ordered after it and after a
     * settleBufferDuration delay step.
     */
    private fun addSettleAnimation(set: AnimatorSet, animator: Animator?) {
        val radiusAnimator = ValueAnimator.ofObject(FloatEvaluator(), maxRadius, minRadius).apply {
            interpolator = LinearInterpolator()
            duration = settleDuration
            addUpdateListener { updateRadius(animatedValue as Float) }
        }

        val alphaAnimator = ValueAnimator.ofObject(FloatEvaluator(), 0.0.toFloat(), alpha).apply {
            interpolator = LinearInterpolator()
            duration = settleDuration
            addUpdateListener { alpha = animatedValue as Float }
        }

        animator.apply {
            if (this != null) {
                set.play(radiusAnimator).after(this).after(settleBufferDuration)
            }
        }

        set.playTogether(radiusAnimator, alphaAnimator)
    }

    /**
     * For example, an anchor at window position (100, 300), sized 40×60, with the content top at
     * 80 gives the centre (120, 250).
     */
    private fun getCenterOfAnchor(): Point {
        // offset by the content view's top so that our pulse view is aligned correctly
        val anchorXY = IntArray(2)
        anchor.getLocationInWindow(anchorXY)

        val contentXY = IntArray(2)
        val contentView = anchor.rootView.findViewById<View>(android.R.id.content)
        contentView.getLocationInWindow(contentXY)
        val contentTop = contentXY[1]

        val x = anchorXY[0] + anchor.width / 2f
        val y = anchorXY[1] + anchor.height / 2f - contentTop
        return Point(x.toInt(), y.toInt())
    }

    private fun updateRadius(radius: Float) {
        this.radius = radius
        invalidate()
    }

    /**
     * Returning false here, together with isClickable being false, lets touches fall through to
     * the views beneath.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    /**
     * The centre is looked up on every draw rather than cached.
     */
    override fun onDraw(canvas: Canvas) {
        val center = getCenterOfAnchor()
        canvas.drawCircle(center.x.toFloat(), center.y.toFloat(), radius, paint)
    }

    fun cancelAnimation() {
        animatorSet.cancel()
    }

    /**
     * The stored set is replaced before it starts, so cancelAnimation() reaches the running set.
     * The loop adds three pulses, each after the one before it, and the settle follows the third.
     */
    fun startAnimation() {
        animatorSet = AnimatorSet().apply {

            // handle linking animations
            var previousAnimator: ValueAnimator? = null

            (1..3).forEach {
                previousAnimator = addPulseAnimation(this, previousAnimator)
            }

            addSettleAnimation(this, previousAnimator)

            start()
        }
    }

}
