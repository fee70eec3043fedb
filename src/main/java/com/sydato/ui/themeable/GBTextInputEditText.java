/*
 * TextInputEditText tinted from the app theme. applyTheme sets a focus-dependent background tint
 * and the hint colour. setCursorColor recolours the text cursor by reflection into TextView and
 * its editor, and quietly keeps the old cursor if any step throws.
 */
package com.sydato.ui.themeable;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;
import com.sydato.chameleon.ReplacesView;
import com.sydato.models.ThemeColor;
import com.sydato.ui.theme.AppTheme;
import com.sydato.ui.theme.AppThemeThemeable;

import java.lang.reflect.Field;

@ReplacesView(viewClass = com.google.android.material.textfield.TextInputEditText.class)
public class GBTextInputEditText extends TextInputEditText implements AppThemeThemeable {
    public GBTextInputEditText(Context context) {
        super(context);
    }

    public GBTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GBTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void applyTheme(AppTheme theme) {
        // A focused field takes APP_BGD_ICON_PRIMARY and an unfocused one takes APP_BGD_KEYLINE,
        // paired by index with the colors array below.
        int[][] colorStates = {
                {android.R.attr.state_focused},
                {-android.R.attr.state_focused},
                {}
        };
        int[] colors = {theme.get(ThemeColor.APP_BGD_ICON_PRIMARY),
                theme.get(ThemeColor.APP_BGD_KEYLINE),
                theme.get(ThemeColor.APP_BGD_ICON_PRIMARY)
        };
        ColorStateList colorStateList = new ColorStateList(
                colorStates,
                colors
        );
        // The AppCompat support tint recolours the field's background drawable, so the line under
        // the text changes colour with focus.
        setSupportBackgroundTintList(colorStateList);
        // The hint uses the same primary colour as the focused tint.
        setHintTextColor(theme.get(ThemeColor.APP_BGD_ICON_PRIMARY));
    }

    /**
     * Same reflection steps as the search view's cursor tint: the resource id is read from
     * TextView, the drawable is tinted SRC_IN, and one instance fills both slots of
     * mCursorDrawable. Failures are ignored without logging.
     */
    public void setCursorColor(@ColorInt int color) {
        try {
            Field cursorDrawableResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorDrawableResField.setAccessible(true);
            int cursorDrawableRes = cursorDrawableResField.getInt(this);
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(this);

            Drawable drawable = ContextCompat.getDrawable(getContext(), cursorDrawableRes);
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Drawable[] drawables = {drawable, drawable};

            Field cursorDrawableField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorDrawableField.setAccessible(true);
            cursorDrawableField.set(editor, drawables);
        } catch (Exception ignore) { }
    }

    @Override
    public void setTextColor(int color) {
        super.setTextColor(color);
    }
}
