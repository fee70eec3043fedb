package com.sydato.ui.component

import android.animation.LayoutTransition
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.view.ContextThemeWrapper

import com.sydato.chameleon.core.StyleUtil
import com.sydato.ui.R
import com.sydato.ui.themeable.ChameleonGBCardView
import com.sydato.ui.themeable.ChameleonGBCompatImageView
import com.sydato.ui.themeable.ChameleonGBCompatTextView

/**
 * Card with a close button pinned top-start over a centred vertical stack: avatar, title,
 * subtitle, then a loading action button.
 */
open class ComponentActionableUserCard(context: Context, attrs: AttributeSet?) : ChameleonGBCardView(context, attrs) {

    /**
     * Built in the initializer, before init runs, so it is ready when added; it is added before
     * the container, so the container draws above it where they overlap.
     */
    val closeButton: ImageView = makeCloseButton()
    val userAvatar: CircularUserImageView
    val title: TextView
    val subtitle: TextView
    val action: ComponentLoadingButton

    init {
        val container = makeLinearLayoutContainer()
        userAvatar = makeUserAvatar()
        title = makeTitleTextView()
        subtitle = makeSubtitleTextView()
        action = makeLoadingButton()

        container.addView(userAvatar)
        container.addView(title)
        container.addView(subtitle)
        container.addView(action)

        addView(closeButton)
        addView(container)

        // Layout previews get sample content here because real data is never bound in edit mode.
        if (isInEditMode) {
            userAvatar.setImageResource(R.drawable.ic_anon_avatar)
            title.text = "Sample title"
            subtitle.text = "A subtitle goes here."
            action.setText("Call to action")
        }
    }

    private fun makeCloseButton():ImageView {
        // The themed context supplies style attributes at construction; StyleUtil.setStyle then
        // applies the same style to the instance.
        val themedContext = ContextThemeWrapper(context, R.style.Icon_Card_Secondary)
        val closeButton = ChameleonGBCompatImageView(themedContext)
        StyleUtil.setStyle(closeButton, R.style.Icon_Card_Secondary)
        closeButton.setImageResource(R.drawable.ic_cancel_24)
        closeButton.setBackgroundResource(R.drawable.ripple_round)
        closeButton.contentDescription = resources.getString(R.string.CLOSE)
        closeButton.scaleType = ImageView.ScaleType.CENTER_INSIDE
        // 14 * 4 = 56dp square touch target; the image stays unscaled up via CENTER_INSIDE.
        val confirmMarginPx = dpToPx(14 * 4)
        val confirmLayoutParams = FrameLayout.LayoutParams(
                confirmMarginPx, confirmMarginPx)
        confirmLayoutParams.gravity = Gravity.TOP or Gravity.START
        closeButton.layoutParams = confirmLayoutParams
        return closeButton
    }

    private fun makeLinearLayoutContainer(): LinearLayout {
        val container = LinearLayout(context)
        container.orientation = LinearLayout.VERTICAL
        container.gravity = Gravity.CENTER
        // Animates children appearing or disappearing, such as the subtitle being hidden.
        container.layoutTransition = LayoutTransition()
        val layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT)
        // 8 * 4 = 32dp margin on all sides inside the card.
        val pxMargin = dpToPx(8 * 4)
        layoutParams.setMargins(pxMargin, pxMargin, pxMargin, pxMargin)
        container.layoutParams = layoutParams
        return container
    }

    private fun makeLoadingButton():ComponentLoadingButton {
        val loadingButton = ComponentLoadingButton(context, null)
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(12 * 4))
        layoutParams.topMargin = dpToPx(24)
        loadingButton.layoutParams = layoutParams
        return loadingButton
    }

    private fun makeSubtitleTextView(): TextView {
        // Themed with Text_Card_Sub and styled with Text_Card_Sub afterwards.
        val themedContext = ContextThemeWrapper(context, R.style.Text_Card_Sub)
        val subHead = ChameleonGBCompatTextView(themedContext)
        StyleUtil.setStyle(subHead, R.style.Text_Card_Sub)
        subHead.gravity = Gravity.CENTER
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        subHead.layoutParams = layoutParams
        return subHead
    }

    private fun makeTitleTextView(): TextView {
        val themedContext = ContextThemeWrapper(context, R.style.Text_Card_Large)
        val titleTextView = ChameleonGBCompatTextView(themedContext)
        StyleUtil.setStyle(titleTextView, R.style.Text_Card_Large)
        titleTextView.maxLines = 2
        titleTextView.gravity = Gravity.CENTER
        val layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.bottomMargin = dpToPx(8)
        titleTextView.layoutParams = layoutParams
        return titleTextView
    }

    private fun makeUserAvatar(): CircularUserImageView {
        // One value serves both the circle size and the layout params, so the view and its bounds
        // stay square.
        val userImageDiameterPx = dpToPx(80)
        val userImage = CircularUserImageView(context, null)
        userImage.setSize(userImageDiameterPx)
        val layoutParams = LinearLayout.LayoutParams(
                userImageDiameterPx, userImageDiameterPx)
        layoutParams.bottomMargin = dpToPx(16)
        userImage.layoutParams = layoutParams
        return userImage
    }

    /**
     * Truncates rather than rounds: at density 2.625, 8dp gives 21.0 -> 21, and 14 * 4 = 56dp
     * gives 147.
     */
    fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }
}
