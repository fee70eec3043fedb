package com.sydato.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

/**
 * Loads and tints drawables. A colour given as a resource is read through AppThemeUtil, so inside
 * a themed screen a colour that the theme overrides comes from the theme.
 */
public class DrawableUtil {

    public static VectorDrawableCompat createVectorDrawable(Context context, @DrawableRes int drawableRes) {
        return VectorDrawableCompat.create(context.getResources(), drawableRes, context.getTheme());
    }

    /**
     * A null colour leaves the drawable untinted.
     */
    public static VectorDrawableCompat createVectorDrawable(Context context, @DrawableRes int drawableRes,
                                                            @Nullable @ColorRes Integer colorRes) {
        VectorDrawableCompat drawable = createVectorDrawable(context, drawableRes);
        if (drawable != null && colorRes != null) {
            drawable.mutate();
            drawable.setTint(AppThemeUtil.getColor(context, colorRes));
        }
        return drawable;
    }

    public static Drawable tint(Context context, @DrawableRes int drawableRes, @ColorRes int colorRes) {
        return tintColorInt(context, drawableRes, AppThemeUtil.getColor(context, colorRes));
    }

    public static Drawable tint(Context context, Drawable drawable, @ColorRes int colorRes) {
        return tint(drawable, AppThemeUtil.getColor(context, colorRes));
    }

    /**
     * Tints a mutated copy, so other users of the same drawable keep their colour. A null drawable
     * stays null.
     */
    public static Drawable tint(@Nullable Drawable drawable, @ColorInt int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    public static Drawable tintColorInt(Context context, @DrawableRes int drawableRes, @ColorInt int color) {
        return tint(ContextCompat.getDrawable(context, drawableRes), color);
    }

    public static Drawable tintColorInt(@Nullable Drawable drawable, @ColorInt int color) {
        return tint(drawable, color);
    }
}
