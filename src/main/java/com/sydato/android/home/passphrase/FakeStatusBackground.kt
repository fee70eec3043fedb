package com.sydato.android.home.passphrase

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydato.android.R
import com.sydato.chameleon.core.ColorUtil
import com.sydato.ui.util.AppThemeUtil

/**
 * Stands behind a see-through status bar, as tall as the status bar, in the app background
 * darkened as a status bar is; a screen fades it in (it starts see-through).
 */
class FakeStatusBackground(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    init {
        alpha = 0f
        setBackgroundColor(ColorUtil.lightenOrDarkenColorByAmount(AppThemeUtil.getColor(context, R.color.app_bgd), 0.06f, true))
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
    }
}
