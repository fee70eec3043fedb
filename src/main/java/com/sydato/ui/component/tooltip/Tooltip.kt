/*
 * Shows a one-off Balloon tooltip beside an anchor view, along with a PulsePopup that highlights
 * the anchor. show() asks the TooltipHandler whether to show and then posts showAction with a
 * delay. showAction builds and shows the balloon, starts the pulse and reports back through
 * setHasShown(). Dismissing the balloon, including on lifecycle pause, also dismisses the pulse,
 * and cancel() blocks any show that is still pending.
 */
package com.sydato.ui.component.tooltip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import com.sydato.ui.databinding.TooltipBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation

internal class Tooltip(
    context: Context,
    private val anchorView: View,
    @StringRes messageResource: Int,
    @ColorRes popUpColor: Int,
    @ColorRes textColor: Int,
    @ColorRes animationColor: Int,
    private val position: Position,
    lifecycleOwner: LifecycleOwner,
    private val tooltipHandlerInterface: TooltipHandler,
    private val tooltipClickListener: View.OnClickListener?,
) {

    // the animation view and the dp size of the animation
    private val animationSizeDp = 50f
    private val pulsePopup = PulsePopup(context, anchorView, animationColor, animationSizeDp)

    /**
     * This is converted to pixels once. It is the gap between balloon and anchor: the y offset for
     * above or below, and the x offset for left or right.
     */
    private val arrowMargin = DimensionUtil.dpToPx(context, 4.0f)
    private val binding: TooltipBinding = TooltipBinding.inflate(LayoutInflater.from(context), null, false)

    private val balloonBuilder = Balloon.Builder(context).apply {
        binding.text.setText(context.resources.getString(messageResource))
        binding.text.setTextColor(AppThemeUtil.getColor(context, textColor))

        backgroundColor = AppThemeUtil.getColor(context, popUpColor)

        setLayout(binding.root)
        arrowPositionRules = ArrowPositionRules.ALIGN_ANCHOR
        setArrowSize(7)
        dismissWhenLifecycleOnPause = true
        // Clicks and outside touches leave the balloon open, while cancel() and lifecycle pause
        // close it.
        dismissWhenClicked = false
        setDismissWhenTouchOutside(false)
        setOnBalloonDismissListener { pulsePopup.dismiss() }
        setBalloonAnimation(BalloonAnimation.FADE)
        this.lifecycleOwner = lifecycleOwner

        // Clicks are forwarded with the tooltip layout's root view as the clicked view. A null
        // listener makes them no-ops.
        setOnBalloonClickListener { _ ->
            tooltipClickListener?.onClick(binding.root)
        }
    }

    private var balloon: Balloon? = null
    private var isCancelled: Boolean = false

    /**
     * The null check on balloon means at most one balloon is built per instance, even if show() is
     * called more than once. isCancelled stops a delayed post that was queued before cancel().
     */
    private val showAction: () -> Unit = {
        if (isCancelled.not() && balloon == null) {
            balloonBuilder.apply {
                arrowOrientation = position.arrowOrientation
                balloon = build()

                when (position) {
                    Position.POSITION_BELOW -> balloon?.showAlignBottom(anchorView, 0, arrowMargin)
                    Position.POSITION_ABOVE -> balloon?.showAlignTop(anchorView, 0, arrowMargin)
                    Position.POSITION_LEFT_TO -> balloon?.showAlignLeft(anchorView, arrowMargin, 0)
                    Position.POSITION_RIGHT_TO -> balloon?.showAlignRight(anchorView, arrowMargin, 0)
                }

                pulsePopup.show()

                // This is posted so the handler is told only after the balloon and pulse calls
                // above have returned.
                anchorView.post {
                    tooltipHandlerInterface.setHasShown()
                }
            }
        }
    }

    /**
     * Each position puts the arrow on the balloon side that faces the anchor; for example,
     * POSITION_ABOVE puts the arrow at the bottom.
     */
    enum class Position(val arrowOrientation: ArrowOrientation) {
        POSITION_ABOVE(ArrowOrientation.BOTTOM),
        POSITION_BELOW(ArrowOrientation.TOP),
        POSITION_RIGHT_TO(ArrowOrientation.START),
        POSITION_LEFT_TO(ArrowOrientation.END)
    }

    /**
     * The posted showAction is not removed here; the flag turns it into a no-op when it runs. The
     * flag is never cleared, so this instance cannot show again.
     */
    fun cancel() {
        balloon?.dismiss()
        balloon = null
        isCancelled = true
    }

    /*
     * Calling with zero delay shows the tooltip immediately but still requires UI processing, so it can take a few
     * frames to appear on-screen depending on the size of the anchor view's layout.
     */
    fun show(delayMs: Long) {
        // When the handler declines, nothing is posted and the pulse never starts.
        if (tooltipHandlerInterface.shouldShow()) {
            anchorView.postDelayed(showAction, delayMs)
        }
    }
}
