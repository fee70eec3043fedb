/*
 * Draws a drag handle tinted with the picker background color shifted by 10 percent through
 * ColorUtil. It takes the color from a resource at construction or from the theme when applyTheme
 * runs.
 */
package com.sydato.ui.component.filter

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat

import com.sydato.models.ThemeColor
import com.sydato.ui.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.chameleon.core.ColorUtil

class DragHandleView(context: Context, attrs: AttributeSet) : View(context, attrs), AppThemeThemeable {
    /**
     * Applied as the background tint in onFinishInflate.
     */
    var pickerBgd = ColorUtil.lightenOrDarkenColorByAmount(
            ContextCompat.getColor(context, R.color.picker_bgd),
            ColorUtil.percentTo255Scale(10) * 1.0f
    )

    override fun applyTheme(theme: AppTheme) {
        // Recomputes the same 10 percent shift from the theme's PICKER_BGD color.
        pickerBgd = ColorUtil.lightenOrDarkenColorByAmount(
                theme[ThemeColor.PICKER_BGD],
                ColorUtil.percentTo255Scale(10) * 1.0f
        )
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        backgroundTintList = ColorStateList.valueOf(pickerBgd)
    }

    /**
     * Returning false leaves every touch unconsumed, so it falls through to the views behind the
     * handle.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // ignore touches to this view
        return false
    }
}
