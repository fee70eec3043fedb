package com.sydato.ui.util

import android.graphics.Color
import androidx.annotation.ColorInt
import androidx.core.graphics.ColorUtils
import com.sydato.chameleon.core.ColorUtil

/**
 * Get the brightness difference between two colors.
 *
 * @receiver base color
 *
 * @param color color to be compared.
 *
 * @return difference of two colors.
 */
fun @receiver:ColorInt Int.brightnessDifferenceWith(@ColorInt color: Int): Double {
    // Relative luminance runs from 0.0 (black) to 1.0 (white), so the result is also within
    // 0.0..1.0.
    val b1 = ColorUtils.calculateLuminance(this)
    val b2 = ColorUtils.calculateLuminance(color)
    return Math.abs(b1 - b2)
}

/**
 * Get the darkened color by the amount.
 *
 * @receiver base color
 *
 * @param amount amount to be darkened.
 *
 * @return darkened color
 */
fun @receiver:ColorInt Int.darkenBy(amount: Float): Int {
    return ColorUtil.darkenColorByAmount(this, amount, true)
}

/**
 * Check if the color is bright
 *
 * @receiver base color
 *
 * @return if the color is bright，return true，or false
 */
fun @receiver:ColorInt Int.isBright(): Boolean {
    return ColorUtil.isBright(this)
}

/**
 * Get the lightened color by the amount.
 *
 * @receiver base color
 *
 * @param amount amount to be lightened.
 *
 * @return lightened color
 */
fun @receiver:ColorInt Int.lightenBy(amount: Float): Int {
    return ColorUtil.lightenColorByAmount(this, amount, true)
}

/**
 * Get a color which will be lightened if it's not bright, or darkened if it's bright.
 *
 * @receiver base color
 *
 * @param amount amount to be lightened.
 *
 * @return lightened color if it's not bright, or a darkened color.
 */
fun @receiver:ColorInt Int.lightenOrDarkenBy(amount: Float): Int {
    return ColorUtil.lightenOrDarkenColorByAmount(this, amount, true)
}


/**
 * Get the most readable color from the given colors.
 *
 * @receiver base color
 *
 * @param colors list of colors to be compared.
 *
 * @return the most readable color.
 */
fun @receiver:ColorInt Int.mostReadableColor(@ColorInt vararg colors: Int): Int {
    // Starting below 1.0, the lowest possible ratio, means the first color is always taken. Ties
    // keep the earliest color.
    var mostReadableIndex = 0
    var highestReadability = -1.0
    for (i in colors.indices) {
        val color = colors[i]
        val readability = this.readabilityWith(color)
        if (readability > highestReadability) {
            highestReadability = readability
            mostReadableIndex = i
        }
    }

    val minContrastRatio = 3.0
    // With no colors given, highestReadability stays at -1.0 and this fallback is used. The
    // threshold is 3.0, so two mid greys never pass, whatever the list holds.
    if (highestReadability < minContrastRatio) {
        //preventing black on black transition - any bright color gets black text
        return if (this.isBright()) Color.BLACK else Color.WHITE
    }
    // Index is valid here because passing the threshold means the loop ran at least once.
    return colors[mostReadableIndex]
}

/**
 * Get the color readability between two colors.
 *
 * @receiver base color
 *
 * @param color color to be compared.
 *
 * @return the color readability.
 */
fun @receiver:ColorInt Int.readabilityWith(@ColorInt color: Int): Double {

    // Luminance-based contrast ratio in the range 1.0..21.0. Black on white gives (1.0 + 0.05) /
    // (0.0 + 0.05) = 21. The order of the two colors does not matter.
    val bgColorBrightness = ColorUtils.calculateLuminance(this)
    val textColorBrightness = ColorUtils.calculateLuminance(color)
    // The 0.05 offset keeps the divisor above zero when one color is pure black.
    return (Math.max(bgColorBrightness, textColorBrightness) + 0.05) / (Math.min(bgColorBrightness, textColorBrightness) + 0.05)
}

/**
 * Strips alpha channel of the colorInt, producing "opaque" color i.e. with full alpha (0xFF).
 *
 * @receiver base color
 *
 * @return the adjusted color with full alpha.
 */
fun @receiver:ColorInt Int.stripAlpha(): Int {
    // Only the alpha byte changes. RGB channels are kept.
    return ColorUtil.stripAlpha(this)
}

/**
 * Adjusts the alpha channel of a color by applying a multiplier factor.
 *
 * @receiver base color
 * @param alpha the factor can vary between 0f (fully transparent) and 1f (fully opaque).
 * @return the adjusted color with the specified alpha applied.
 */
fun @receiver:ColorInt Int.withAlpha(alpha: Float): Int {
    // Expects a factor in 0f..1f. For example, 0.5f on an opaque color gives roughly half alpha.
    return ColorUtil.adjustAlpha(this, alpha)
}

// The same helpers called as plain functions, with the base color as the first argument.

@JvmName("withAlphaOf")
fun withAlpha(@ColorInt color: Int, alpha: Float): Int = color.withAlpha(alpha)

@JvmName("brightnessDifferenceOf")
fun brightnessDifferenceWith(@ColorInt base: Int, @ColorInt color: Int): Double = base.brightnessDifferenceWith(color)

@JvmName("darkenColorBy")
fun darkenBy(@ColorInt color: Int, amount: Float): Int = color.darkenBy(amount)

@JvmName("lightenColorBy")
fun lightenBy(@ColorInt color: Int, amount: Float): Int = color.lightenBy(amount)

@JvmName("lightenOrDarkenColorBy")
fun lightenOrDarkenBy(@ColorInt color: Int, amount: Float): Int = color.lightenOrDarkenBy(amount)

@JvmName("mostReadableColorOn")
fun mostReadableColor(@ColorInt base: Int, @ColorInt vararg colors: Int): Int = base.mostReadableColor(*colors)
