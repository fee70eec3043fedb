/*
 * Outlined Material card whose stroke and background colors come from color resources when it is
 * created and from the theme map when applyTheme is called.
 */
package com.sydato.android.identity.view

import android.content.Context
import android.util.AttributeSet
import com.sydato.models.ThemeColor
import com.sydato.ui.theme.AppTheme
import com.sydato.ui.theme.AppThemeThemeable
import com.sydato.ui.util.AppThemeUtil
import java.util.HashMap

class OutlinedCardView(context: Context, attrs: AttributeSet) :
    com.google.android.material.card.MaterialCardView(context, attrs),
    AppThemeThemeable {

    init {
        strokeColor =
            AppThemeUtil.getColor(context, com.sydato.android.R.color.card_keyline)
        // The density is truncated before scaling, so a density of 2.75 gives a 2px stroke and
        // 0.75 gives 0.
        strokeWidth = resources.displayMetrics.density.toInt() * 1
        setCardBackgroundColor(
            AppThemeUtil.getColor(context, com.sydato.android.R.color.card_bgd)
        )
    }

    /**
     * The theme is cast to a HashMap whose CARD_KEYLINE and CARD_BGD entries must be Numbers
     * holding color ints.
     */
    override fun applyTheme(theme: AppTheme) {
        strokeColor =
            ((theme as HashMap<*, *>)[ThemeColor.CARD_KEYLINE] as Number).toInt()
        setCardBackgroundColor(
            ((theme as HashMap<*, *>)[ThemeColor.CARD_BGD] as Number).toInt()
        )
    }
}
