/*
 * Draws a square view with corners rounded by 4dp, filled with the card background color shifted
 * by ColorUtil. The color is set when the view is created and set again whenever applyTheme
 * supplies a new theme.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.annotation.ColorInt
import com.sydato.android.R
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.chameleon.core.ColorUtil
import java.util.HashMap

class QRMaskView(context: Context, attrs: AttributeSet) :
    View(context, attrs),
    AppThemeThemeable {

    /**
     * The radius is 4dp in pixels, so a density of 3 gives 12f.
     */
    private val cornerRadius = resources.displayMetrics.density * 4

    init {
        // The outline is built from the view's current size, and clipToOutline clips drawing to
        // that rounded rectangle.
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, cornerRadius)
            }
        }
        clipToOutline = true
        setBackgroundColor(processColor(AppThemeUtil.getColor(context, R.color.card_bgd)))
    }

    /**
     * Passing the width spec as the height spec makes the height follow the width, so an exact
     * width of 200px gives a 200x200 view.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(
            /* widthMeasureSpec = */ widthMeasureSpec,
            /* heightMeasureSpec = */ widthMeasureSpec
        ) // Force Square
    }

    @ColorInt
    private fun processColor(@ColorInt color: Int): Int {
        return ColorUtil.lightenOrDarkenColorByAmount(color, 0.04f, true)
    }

    override fun applyTheme(theme: AppTheme) {
        setBackgroundColor(processColor(((theme as HashMap<*, *>)[ThemeColor.CARD_BGD] as Number).toInt()))
    }
}
