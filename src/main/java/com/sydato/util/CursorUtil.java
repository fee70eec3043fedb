/*
 * Tints an edit text's cursor drawable and sets it back on the view.
 */
package com.sydato.util;

import android.graphics.drawable.Drawable;
import android.widget.EditText;

import androidx.annotation.ColorInt;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Colours the text cursor of an edit text.
 */
public class CursorUtil {

    public static void setCursorColor(EditText editText, @ColorInt int color) {
        Drawable cursor = editText.getTextCursorDrawable();
        if (cursor == null) {
            return;
        }
        // Mutating first keeps the tint off other views that share the same drawable state.
        cursor = DrawableCompat.wrap(cursor.mutate());
        DrawableCompat.setTint(cursor, color);
        editText.setTextCursorDrawable(cursor);
    }
}
