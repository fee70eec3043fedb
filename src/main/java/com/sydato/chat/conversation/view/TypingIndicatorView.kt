/*
 * A text bar that announces a typing user by sliding up from below its own bottom edge while
 * fading in, and sliding back down while fading out. show and hide each cancel any running
 * animation and start a 200 ms set that moves translationY and alpha together. Every frame reports
 * the visible height (height minus translation) to an optional listener, so a neighbouring view
 * can shift by the same amount. The background follows the app theme, both at creation and on each
 * theme change.
 */
package com.sydato.chat.conversation.view

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.sydato.chat.R
import com.sydato.chat.util.UserMetadata
import com.sydato.models.util.UserUtil
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.themeable.ChameleonGBCompatTextView
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.LayoutUtil

class TypingIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : ChameleonGBCompatTextView(context, attrs) {

    interface OffsetListener {
        fun onOffsetChanged(offset: Int)
    }

    /**
     * Receives the visible height on each animation frame; when null, nobody is told.
     */
    var offsetListener: OffsetListener? = null

    init {

        // Deferred until after layout, because height is still 0 before then and the bar would not
        // start off-screen.
        LayoutUtil.afterLayout(this) {
            // Starts fully below its own bounds and transparent, so the first show slides it in.
            translationY = height.toFloat()
            alpha = 0f
        }

        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }

    /**
     * Holds the running set so the next show or hide can cancel it first; otherwise two sets would
     * drive translationY and alpha at once.
     */
    private var animator: AnimatorSet? = null

    private fun animateIn() {

        animator?.cancel()

        val translateAnimation = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f).apply {

            this.addUpdateListener {
                // Visible height: with height 40 and a current translation of 10, the listener
                // gets 30.
                offsetListener?.onOffsetChanged((height.toFloat() - it.animatedValue as Float).toInt())
            }
        }
        val alphaAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 1f)

        animator = AnimatorSet().apply {
            playTogether(translateAnimation, alphaAnimation)
            duration = 200
            interpolator = DecelerateInterpolator()
            start()
        }
    }

    private fun animateOut() {

        animator?.cancel()

        // The hidden position is read from height at the moment hide is called.
        val translateAnimation = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, height.toFloat()).apply {

            this.addUpdateListener {
                offsetListener?.onOffsetChanged((height.toFloat() - it.animatedValue as Float).toInt())
            }
        }
        val alphaAnimation = ObjectAnimator.ofFloat(this, View.ALPHA, 0f)

        animator = AnimatorSet().apply {
            playTogether(translateAnimation, alphaAnimation)
            duration = 200
            // Accelerates out, mirroring the decelerating entry in animateIn.
            interpolator = AccelerateInterpolator()
            start()
        }
    }

    override fun applyTheme(theme: AppTheme) {
        super.applyTheme(theme)

        setBackgroundColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }

    fun hide() {

        animateOut()
    }

    fun show() {

        animateIn()
    }

    fun setUser(userMetadata: UserMetadata) {

        text = context.getString(R.string.CHAT_TYPING_INDICATOR_TEXT,
                UserUtil.getName(userMetadata.firstName, userMetadata.lastName))
    }
}
