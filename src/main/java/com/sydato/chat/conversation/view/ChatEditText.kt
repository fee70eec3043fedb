/*
 * Chat input field that colors its text, hint and rounded background from footer theme colors. It
 * does this once at construction and again each time applyTheme is called.
 */
package com.sydato.chat.conversation.view

import android.content.Context
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.Shape
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText
import com.sydato.chat.R
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.ShapeBuilder
import com.sydato.ui.util.lightenOrDarkenBy
import com.sydato.ui.util.withAlpha
import com.sydato.util.DimensionUtil

class ChatEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs), AppThemeThemeable {

    init {
        refreshColors()
    }

    private fun refreshColors() {
        val textColor = AppThemeUtil.getColor(context, R.color.footer_text_main)
        setTextColor(textColor)
        // The hint uses the text color at half alpha, so it reads fainter than typed text.
        setHintTextColor(textColor.withAlpha(0.5f))

        // The footer color is shifted by 0.05 so the field differs from the footer behind it, and
        // is drawn as a rectangle with 6dp corners.
        val bgdColor = AppThemeUtil.getColor(context, R.color.footer_bgd).lightenOrDarkenBy(0.05f)
        val roundedRect: Shape = ShapeBuilder.roundRect()
            .radius(DimensionUtil.dpToPx(context, 6f).toFloat())
            .build()
        val shapeDrawable = ShapeDrawable(roundedRect)
        shapeDrawable.paint.color = bgdColor
        background = shapeDrawable
    }

    /**
     * The passed theme is not read; colors are resolved again through AppThemeUtil.
     */
    override fun applyTheme(theme: AppTheme) {
        refreshColors()
    }
}
