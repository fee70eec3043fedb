/*
 * Displays a text message that slides up into view from below its own bottom edge, stays for a set
 * time, then slides back down. One state field, advanced by a shared animation listener, drives
 * the cycle HIDDEN, SLIDING_IN, VISIBLE, SLIDING_OUT, HIDDEN. A new message arriving mid-cycle
 * first resets the view and then starts again from HIDDEN.
 */
package com.sydato.ui.component

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import com.sydato.ui.util.LayoutUtil

class SlidingSnackbar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet
) : TextView(
    context,
    attributeSet
) {

    private enum class CurrentState {
        HIDDEN,
        SLIDING_IN,
        VISIBLE,
        SLIDING_OUT
    }

    private var currentState = CurrentState.HIDDEN
    /**
     * Milliseconds the message stays fully shown between the end of the slide-in and the start of
     * the slide-out.
     */
    var waitDuration = 2000L
    var animationDuration = 250L

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationRepeat(animation: Animator) {
            // no-op
        }

        // Only the two sliding states advance the cycle; ends reached in VISIBLE or HIDDEN change
        // nothing.
        override fun onAnimationEnd(animation: Animator) {
            when {
                currentState == CurrentState.SLIDING_IN -> {
                    waitDuration()
                }
                currentState == CurrentState.SLIDING_OUT -> {
                    setAnimationComplete()
                }
                else -> {
                    // no-op
                }
            }
        }

        override fun onAnimationCancel(animation: Animator) {
            // no-op
        }

        override fun onAnimationStart(animation: Animator) {
            // no-op
        }

    }

    private fun animateIn() {
        currentState = CurrentState.SLIDING_IN
        animate()
            .translationY(0f)
            .setDuration(animationDuration)
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(animatorListener)
            .start()
    }

    private fun animateOut() {
        currentState = CurrentState.SLIDING_OUT
        // Moves down by its own height, back to the offset the view starts from.
        animate()
            .translationY(height.toFloat())
            .setInterpolator(FastOutSlowInInterpolator())
            .setListener(animatorListener)
            .start()
    }

    private fun reset() {
        if (animation != null) {
            animation.cancel()
        }
        // Cancelling the slide ends it, which may post a slide-out, so the pending one goes after.
        animate().cancel()
        removeCallbacks(slideOut)
        translationY = height.toFloat()
        currentState = CurrentState.HIDDEN
    }

    private fun setAnimationComplete() {
        currentState = CurrentState.HIDDEN
    }

    private val slideOut = Runnable {
        animateOut()
    }

    /**
     * The same slideOut Runnable is posted each time, so removeCallbacks in reset can take it off
     * the queue.
     */
    private fun waitDuration() {
        currentState = CurrentState.VISIBLE
        postDelayed(slideOut, waitDuration)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Height is only known after layout, so the starting off-screen offset is set then.
        LayoutUtil.afterLayout(
            this
        ) {
            translationY = height.toFloat()
        }
    }

    fun showText(string: String) {
        // After reset the state is HIDDEN, so the recursive call goes only one level deep; e.g.
        // showing B while A is visible drops A's pending slide-out, snaps down and slides B in.
        if (currentState == CurrentState.HIDDEN) {
            text = string
            animateIn()
        } else {
            reset()
            showText(string)
        }
    }

    fun showText(@StringRes resourceId: Int) {
        val string = context.resources.getString(resourceId)
        showText(string)
    }

}
