/*
 * Text view drawn as a filled oval in the theme's primary icon color, with its text in the
 * background color so the number contrasts with the oval. Colors are set at construction and read
 * again whenever applyTheme is called.
 */
package com.sydato.android.session_verification.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.sydato.android.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ShapeBuilder

class NumberedBulletTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), AppThemeThemeable {

    init {
        refreshTheme()
    }

    private fun refreshTheme() {
        val shadingShape = ShapeDrawable(ShapeBuilder.oval().build())
        shadingShape.paint.color = AppThemeUtil.getColor(context, R.color.app_bgd_icon_primary)

        background = shadingShape
        setTextColor(AppThemeUtil.getColor(context, R.color.app_bgd))
    }

    override fun applyTheme(theme: AppTheme?) {
        refreshTheme()
    }
}
