/*
 * Small helpers used by Scroller: dp to whole pixels, the theme's accent color as the default
 * grabber color, and a luminance brightness test.
 */
package com.sydato.materialscroller

import android.content.Context
import android.util.TypedValue

import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils

object Util {

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int {
        // Truncates toward zero; for example, 9.14 dp at density 2 gives 18 px.
        return (dp * context.resources.displayMetrics.density).toInt()
    }


    @JvmStatic
    @ColorInt
    fun getThemeColorAccent(context: Context): Int {
        val value = TypedValue()
        context.theme.resolveAttribute(android.R.attr.colorAccent, value, true)
        return value.data
    }

    @JvmStatic
    fun isBright(@ColorInt color: Int): Boolean {
        return ColorUtils.calculateLuminance(color) > 0.5
    }
}
