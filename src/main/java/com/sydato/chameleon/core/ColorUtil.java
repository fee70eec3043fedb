/*
 * Static helpers that alter ARGB colour ints. They scale or replace alpha, darken or lighten the
 * RGB channels by a factor or a fixed amount, pick the direction by luminance, blend two colours
 * and scale HSV brightness. processColor applies a Mode to a colour. Its amount is a 0..1
 * fraction, which the overloads with isPercent set multiply by 255.
 */
package com.sydato.chameleon.core;

import android.graphics.Color;

import androidx.annotation.ColorInt;
import androidx.core.graphics.ColorUtils;

import com.sydato.chameleon.Mode;

public class ColorUtil {
    /**
     * factor scales the existing alpha: 0.5 on alpha 200 gives 100. Factor 0 returns
     * Color.TRANSPARENT, which also zeroes the RGB channels.
     */
    public static int adjustAlpha(@ColorInt int color, float factor) {
        if (factor == 0f) {
            return Color.TRANSPARENT;
        }

        int alpha = Math.round(Color.alpha(color) * factor);
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * alpha is on the 0..255 scale and replaces the colour's own alpha; 0 returns
     * Color.TRANSPARENT.
     */
    public static int applyAlpha(int color, int alpha) {
        if (alpha == 0) {
            return Color.TRANSPARENT;
        }
        int red = Color.red(color);
        int green = Color.green(color);
        int blue = Color.blue(color);
        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Multiplies each RGB channel by 1 - factor and keeps alpha; factor 0.25 turns red 200 into
     * 150.
     */
    public static int darken(@ColorInt int color, float factor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        float complement = 1 - factor;

        return Color.argb( a,
                (int) Math.max(r * complement, 0),
                (int) Math.max(g * complement, 0),
                (int) Math.max(b * complement, 0)
        );
    }

    /**
     * Subtracts amount from each channel, floored at 0: red 30 minus 50 gives 0. Alpha is kept.
     */
    public static int darkenColorByAmount(@ColorInt int color, float amount) {

        int red = (int) Math.max(Color.red(color) - amount, 0);
        int green = (int) Math.max(Color.green(color) - amount, 0);
        int blue = (int) Math.max(Color.blue(color) - amount, 0);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);

    }

    public static boolean isBright(@ColorInt int color) {
        // Relative luminance runs from 0 for black to 1 for white; values above 0.5 count as
        // bright.
        return (ColorUtils.calculateLuminance(color) > 0.5);
    }

    /**
     * Adds amount to each channel, capped at 255: green 230 plus 50 gives 255.
     */
    public static int lightenColorByAmount(@ColorInt int color, float amount) {
        int red = (int) Math.min(Color.red(color) + amount, 255);
        int green = (int) Math.min(Color.green(color) + amount, 255);
        int blue = (int) Math.min(Color.blue(color) + amount, 255);
        int alpha = Color.alpha(color);

        return Color.argb(alpha, red, green, blue);
    }

    /**
     * Bright colours are darkened and dark ones lightened.
     */
    public static int lightenOrDarkenColorByAmount(@ColorInt int color, float amount) {
        return isBright(color)
                ? darkenColorByAmount(color, amount)
                : lightenColorByAmount(color, amount);
    }

    /**
     * The reverse choice: bright colours are lightened and dark ones darkened.
     */
    public static int lightenOrDarkenColorByAmountInverted(
        @ColorInt int color,
        float amount
    ) {
        return isBright(color)
                ? lightenColorByAmount(color, amount)
                : darkenColorByAmount(color, amount);
    }

    public static int percentTo255Scale(int percentAlpha) {
        return percentTo255Scale((float) percentAlpha);
    }

    /**
     * Converts 0..100 to 0..255, truncating: 50 gives 127, from 127.5. Anything at or above 100
     * gives 255.
     */
    public static int percentTo255Scale(float percentAlpha) {
        if (percentAlpha >= 100) {
            return 255;
        }
        return (int) (percentAlpha / 100.0 * 255);
    }

    /**
     * For DARKEN, a percentAlpha of 0.2 becomes 0.2 * 255 = 51, subtracted from each channel. For
     * ALPHA it is the alpha factor. Modes not listed return the colour unchanged.
     */
    public static int processColor(int color, Mode mode, float percentAlpha) {

        switch(mode) {
            case DARKEN:
                return darkenColorByAmount(color, percentAlpha, true);
            case LIGHTEN:
                return lightenColorByAmount(color, percentAlpha, true);
            case AUTO:
                return lightenOrDarkenColorByAmount(color, percentAlpha, true);
            case ALPHA:
                return adjustAlpha(color, percentAlpha);
            case AUTO_INVERTED:
                return lightenOrDarkenColorByAmountInverted(color, percentAlpha, true);
            default:
                return color;
        }

    }

    /**
     * Keeps RGB and makes the colour fully opaque.
     */
    public static int stripAlpha(@ColorInt int color) {
        return Color.rgb(Color.red(color), Color.green(color), Color.blue(color));
    }

    /**
     * With isPercent, amount is a 0..1 fraction that is scaled to 0..255 first.
     */
    public static int darkenColorByAmount(@ColorInt int color, float amount, boolean isPercent) {
        return darkenColorByAmount(color, isPercent ? amount * 255 : amount);
    }

    public static int lightenColorByAmount(@ColorInt int color, float amount, boolean isPercent){
        return lightenColorByAmount(color, isPercent ? amount *255 :amount);
    }

    public static int lightenOrDarkenColorByAmount(@ColorInt int color, float amount, boolean isPercent){
        return lightenOrDarkenColorByAmount(color, isPercent ? amount * 255 : amount);
    }

    public static int lightenOrDarkenColorByAmountInverted(@ColorInt int color, float amount, boolean isPercent){
        return lightenOrDarkenColorByAmountInverted(color, isPercent ? amount * 255 : amount);
    }

    /**
     * Mixes two colours channel by channel: ratio is the share of color1, the rest is color2.
     */
    public static int blendColors(@ColorInt int color1, @ColorInt int color2, float ratio) {
        // Example: ratio 0.25 with red 200 and 40 gives 50 + 30 = 80; each channel is truncated to
        // an int.
        float inverseRatio = 1f - ratio;
        float a = Color.alpha(color1) * ratio + Color.alpha(color2) * inverseRatio;
        float r = Color.red(color1) * ratio + Color.red(color2) * inverseRatio;
        float g = Color.green(color1) * ratio + Color.green(color2) * inverseRatio;
        float b = Color.blue(color1) * ratio + Color.blue(color2) * inverseRatio;
        return Color.argb((int) a, (int) r, (int) g, (int) b);
    }

    /**
     * Scales the colour's brightness (its HSV value) by factor: below 1 darker, above 1 brighter,
     * up to full brightness. Hue, saturation and alpha are kept.
     */
    public static int adjustBrightness(@ColorInt int color, float factor) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Scales V (index 2), for example 0.5 on 0.8 gives 0.4, and caps the result at 1.
        hsv[2] = Math.min(hsv[2] * factor, 1f);
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
