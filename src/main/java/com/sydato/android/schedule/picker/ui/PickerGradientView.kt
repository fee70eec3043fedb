/*
 * Draws a fade in the picker background colour that cannot be touched: a solid strip along the
 * bottom edge, with a gradient above it that fades to transparent toward the top. refresh rebuilds
 * the background each time the colour comes from the theme or the size changes, because the layer
 * insets depend on the current height.
 */
package com.sydato.android.schedule.picker.ui

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.annotation.ColorInt
import com.sydato.android.R
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.util.DimensionUtil

class PickerGradientView(context: Context, attrs: AttributeSet) : View(context, attrs), AppThemeThemeable {

    @ColorInt private var pickerBgd: Int

    /**
     * Layer 0 is the fade with the bottom 11 dp cut off, and layer 1 is the solid colour in that
     * bottom strip. For example, if the strip is 33 px and the view is 100 px tall, the fade fills
     * 0 to 67 px and the solid layer fills 67 to 100 px. Before layout getHeight() is 0, so
     * onSizeChanged must rebuild the background.
     */
    private fun refresh() {
        val colors = intArrayOf(pickerBgd, Color.TRANSPARENT)
        val height: Int = DimensionUtil.dpToPx(context, 11f)

        val topGradient = GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors)
        topGradient.gradientType = GradientDrawable.LINEAR_GRADIENT

        val topColor = ColorDrawable(colors[0])

        val layer = LayerDrawable(arrayOf<Drawable>(topGradient, topColor))

        layer.setLayerInset(0, 0, 0, 0, height)
        layer.setLayerInset(1, 0, getHeight() - height, 0, 0)

        background = layer
    }

    init {
        this.pickerBgd = AppThemeUtil.getColor(context, R.color.picker_bgd)
        refresh()
    }

    /**
     * Returning false lets touches pass through to the views beneath.
     */
    override fun onTouchEvent(event: MotionEvent?) = false

    override fun applyTheme(theme: AppTheme) {
        pickerBgd = theme.get(ThemeColor.PICKER_BGD)
        refresh()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        refresh()
    }
}
