package com.sydato.ui.util;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

/**
 * Helpers for compound drawables of text views.
 */
public class Util {

    /**
     * Gives the drawable the size it is drawn at.
     */
    public static void scaleDrawable(Drawable drawable, int width, int height) {
        drawable.setBounds(0, 0, width, height);
    }

    /**
     * Puts the drawable, at the size its bounds give, on one side of the text: 0 start (left),
     * 1 top, 2 end (right), 3 bottom. The other sides keep their drawables.
     */
    public static void setDrawable(TextView textView, Drawable drawable, int position) {
        Drawable[] drawables = textView.getCompoundDrawables();
        drawables[position] = drawable;
        textView.setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
