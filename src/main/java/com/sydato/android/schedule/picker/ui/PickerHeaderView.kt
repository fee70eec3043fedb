/*
 * Holds the picker's week header and month label, and can paint a background in the picker colour
 * that ends in a 12 dp fade to transparent along the bottom edge. refreshDrawable rebuilds the
 * layered drawable on theme changes, on size changes and on each showGradient call.
 * refreshBackground then installs that drawable, or clears the background, depending on
 * showGradient. The two calls must run in that order, because gradient is lateinit and
 * refreshDrawable is what first sets it.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import com.sydato.android.R
import com.sydato.android.databinding.ScheduleHeaderViewBinding
import com.sydato.android.databinding.SchedulePickerHeaderBinding
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.themeable.GBFrameLayout
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil

class PickerHeaderView(context: Context, attrs: AttributeSet) : GBFrameLayout(context, attrs) {

    private val binding: ScheduleHeaderViewBinding =
        ScheduleHeaderViewBinding.inflate(LayoutInflater.from(context), this, true)

    val weekHeaderView : SchedulePickerHeaderBinding
    private var showGradient = false

    @ColorInt private var pickerBgd: Int

    private lateinit var gradient : LayerDrawable

    private fun refreshBackground() {
        this.background = if (showGradient) gradient else null
    }

    /**
     * Layer 0 is solid colour with the bottom 12 dp left out, and layer 1 is a top-to-bottom fade
     * held to that bottom strip. With a 120 px view and a 36 px strip, the fade covers 84 to 120
     * px, and the drawable is rebuilt even while hidden so it is ready when shown.
     */
    private fun refreshDrawable() {
        val colors = intArrayOf(pickerBgd, Color.TRANSPARENT)
        val height: Int = DimensionUtil.dpToPx(context, 12f)

        val topGradient = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
        topGradient.gradientType = GradientDrawable.LINEAR_GRADIENT

        val topColor = ColorDrawable(colors[0])

        gradient = LayerDrawable(arrayOf<Drawable>(topColor, topGradient))

        gradient.setLayerInset(0, 0, 0, 0, height)
        gradient.setLayerInset(1, 0, getHeight() - height, 0, 0)
    }

    init {
        weekHeaderView = binding.weekHeaderView
        pickerBgd = AppThemeUtil.getColor(context, R.color.picker_bgd)

        refreshDrawable()
        refreshBackground()

        val padding = DimensionUtil.dpToPx(context, 8f)
        setPadding(padding, 0, padding, 0)
    }

    override fun applyTheme(theme: AppTheme) {
        pickerBgd = theme.get(ThemeColor.PICKER_BGD)

        refreshDrawable()
        refreshBackground()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        refreshDrawable()
        refreshBackground()
    }

    /**
     * When the label is hidden it keeps its old text, and the text is only replaced while the
     * label is visible.
     */
    fun setMonthLabel(visible: Boolean, month: String) {
        binding.monthLabel.setVisibility(if (visible) VISIBLE else GONE)

        if (visible) {
            binding.monthLabel.setText(month)
        }
    }

    fun showGradient(showGradient: Boolean) {
        this.showGradient = showGradient

        refreshDrawable()
        refreshBackground()
    }
}
