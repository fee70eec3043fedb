package com.sydato.ui.component.tooltip

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleOwner
import c5.a_2
import c5.d_2
import com.sydato.ui.databinding.TooltipBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.Balloon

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

    private val arrowMargin = DimensionUtil.dpToPx(context, 4.0f)
    private val binding: TooltipBinding = TooltipBinding.inflate(LayoutInflater.from(context), null, false)

    private val balloonBuilder = Balloon.Builder(context).apply {
        // The message text and text colour are set on the layout before the balloon is built from
        // it.
        binding.text.setText(context.resources.getString(messageResource))
        binding.text.setTextColor(AppThemeUtil.getColor(context, textColor))

        w = AppThemeUtil.getColor(context, popUpColor)

        e(binding.root)
        n = a_2.ALIGN_ANCHOR
        b(7)
        V = true
        T = false
        d(false)
        // The pulse popup is dismissed together with the tooltip.
        g { pulsePopup.dismiss() }
        c(d_2.FADE)
        Y = lifecycleOwner

        f { _ ->
            tooltipClickListener?.onClick(binding.root)
        }
    }

    private var balloon: Balloon? = null
    private var isCancelled: Boolean = false

    private val showAction: () -> Unit = {
        if (isCancelled.not() && balloon == null) {
            balloonBuilder.apply {
                // Arrow orientation is set from the position on each build, before the balloon is
                // created.
                o = position.arrowOrientation
                balloon = a()

                when (position) {
                    Position.POSITION_BELOW -> balloon?.M(anchorView, 0, arrowMargin)
                    Position.POSITION_ABOVE -> balloon?.P(anchorView, 0, arrowMargin)
                    Position.POSITION_LEFT_TO -> balloon?.O(anchorView, arrowMargin, 0)
                    Position.POSITION_RIGHT_TO -> balloon?.N(anchorView, arrowMargin, 0)
                }

                pulsePopup.show()

                // setHasShown is posted so it runs after the showing work queued on the anchor.
                anchorView.post {
                    tooltipHandlerInterface.setHasShown()
                }
            }
        }
    }

    enum class Position(val arrowOrientation: ArrowOrientation) {
        POSITION_ABOVE(ArrowOrientation.BOTTOM),
        POSITION_BELOW(ArrowOrientation.TOP),
        POSITION_RIGHT_TO(ArrowOrientation.LEFT),
        POSITION_LEFT_TO(ArrowOrientation.RIGHT)
    }

    fun cancel() {
        // Clearing the balloon and setting isCancelled stops any pending showAction from showing
        // it later.
        balloon?.n()
        balloon = null
        isCancelled = true
    }

    /*
     * Calling with zero delay shows the tooltip immediately but still requires UI processing, so it can take a few
     * frames to appear on-screen depending on the size of the anchor view's layout.
     */
    fun show(delayMs: Long) {
        if (tooltipHandlerInterface.shouldShow()) {
            anchorView.postDelayed(showAction, delayMs)
        }
    }
}
