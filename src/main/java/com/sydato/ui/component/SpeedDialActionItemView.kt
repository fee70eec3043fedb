/*
 * Renders one speed-dial action: a small button with an optional pill-shaped label, configured
 * from a SpeedDialActionItem. Binding leaves the row fully transparent. Taps on the button reach
 * the given listener only once the row's alpha is exactly 1, so a fade-in from the parent has to
 * finish first.
 */
package com.sydato.ui.component

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.sydato.ui.databinding.FabSpeedDialActionBinding
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.DrawableUtil
import com.sydato.ui.util.PillOutlineProvider

class SpeedDialActionItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) :
    FrameLayout(context, attributeSet) {

    private val binding = FabSpeedDialActionBinding.inflate(LayoutInflater.from(context), this, true)

    val label: View
        get() = binding.actionText

    /**
     * A row mid-fade, e.g. at alpha 0.6, ignores taps.
     */
    private val isActionClickable: Boolean
        get() = alpha == 1f

    /**
     * A plain class, so equality is by instance; lookups such as indexOf in the parent match only
     * the same object.
     */
    class SpeedDialActionItem(
        val id: Int,
        @ColorRes val fabColorRes: Int,
        @ColorRes val fabIconColorRes: Int,
        @DrawableRes val fabIconRes: Int,
        val labelText: String? = null,
        @ColorRes val labelBackgroundColorRes: Int? = null,
        @ColorRes val labelTextColorRes: Int? = null
    )

    private fun setUpFab(@ColorRes fabColorRes: Int, @ColorRes fabIconColorRes: Int, @DrawableRes fabIconRes: Int) {
        binding.actionFab.backgroundTintList = ColorStateList.valueOf(
            AppThemeUtil.getColor(context, fabColorRes)
        )
        binding.actionFab.setImageDrawable(
            DrawableUtil.createVectorDrawable(
                context,
                fabIconRes,
                fabIconColorRes
            )
        )
    }

    private fun setUpLabel(labelText: String?, @ColorRes labelBackgroundColorRes: Int?, @ColorRes labelTextColorRes: Int?) {
        // The label appears only if text and both colours are given; any null hides it with GONE,
        // so it takes no space.
        if (labelText != null && labelBackgroundColorRes != null && labelTextColorRes != null) {
            binding.actionText.visibility = View.VISIBLE
            binding.actionText.text = labelText
            binding.actionText.setTextColor(
                ColorStateList.valueOf(
                    AppThemeUtil.getColor(context, labelTextColorRes)
                )
            )
            binding.actionText.setBackgroundColor(
                AppThemeUtil.getColor(
                    context,
                    labelBackgroundColorRes
                )
            )
            binding.actionText.outlineProvider = PillOutlineProvider()
        } else {
            binding.actionText.visibility = View.GONE
        }
    }

    fun bindObject(actionItem: SpeedDialActionItem) {
        setUpLabel(actionItem.labelText, actionItem.labelBackgroundColorRes, actionItem.labelTextColorRes)
        setUpFab(actionItem.fabColorRes, actionItem.fabIconColorRes, actionItem.fabIconRes)
        // The view id comes from the action, and the parent stacks rows by this id.
        id = actionItem.id

        binding.actionText.alpha = 0f
        alpha = 0f
    }

    /**
     * A GONE row is skipped by the parent's fade animations and so stays hidden.
     */
    fun disable() {
        visibility = View.GONE
    }

    fun enable() {
        visibility = View.VISIBLE
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        // The listener goes on the inner button, not on this frame; a null listener leaves taps
        // doing nothing.
        binding.actionFab.setOnClickListener { view ->
            if (isActionClickable) {
                listener?.onClick(view)
            }
        }
    }
}
