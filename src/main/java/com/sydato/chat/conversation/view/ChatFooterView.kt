/*
 * Plain view that paints the chat footer background with the alpha channel stripped from the
 * footer color.
 */
package com.sydato.chat.conversation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.sydato.chat.R
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import com.sydato.ui.util.stripAlpha

class ChatFooterView @JvmOverloads constructor(context: Context, attrs: AttributeSet) : View(context, attrs), AppThemeThemeable {

    init {
        setBackgroundColor(AppThemeUtil.getColor(context, R.color.footer_bgd).stripAlpha())
    }

    /**
     * Unlike init, this takes FOOTER_BGD from the passed theme rather than resolving the color
     * resource.
     */
    override fun applyTheme(theme: AppTheme) {
        val bgdColor = theme[ThemeColor.FOOTER_BGD].stripAlpha()
        setBackgroundColor(bgdColor)
    }
}
