/*
 * Keeps a view's style resource id in its R.id.chameleon_style tag and copies that id between
 * views. setStyle resolves a theme attribute to the style it points to before storing it.
 * getChameleonStyle reads the tag back, returning -1 when no tag is set.
 */
package com.sydato.chameleon.core;

import android.content.res.TypedArray;
import android.view.View;

import com.sydato.chameleon.R;

public class StyleUtil {
    public static int getChameleonStyle(View view) {
        if (hasChameleonStyle(view)) {
            // The tag holds an Integer, and the cast unboxes it.
            return (int) view.getTag(R.id.chameleon_style);
        }
        return -1;
    }

    private static boolean hasChameleonStyle(View view) {
        return view.getTag(R.id.chameleon_style) != null;
    }

    public static void propragateStyle(View fromView, View toView) {
        int style = getChameleonStyle(fromView);
        if (style == -1) {
            return;
        }
        setStyle(toView, style);
    }

    public static void setStyle(View view, int style) {
        // An attr is resolved through the context's theme, so the stored id is the style that
        // theme assigns; an attr the theme leaves unset stores -1.
        String resourceType = view.getResources().getResourceTypeName(style);
        if ("attr".equals(resourceType)) {
            int[] wrappedStyle = new int[1];
            wrappedStyle[0] = style;
            TypedArray ta = view.getContext().obtainStyledAttributes(wrappedStyle);
            int resolved = -1;
            resolved = ta.getResourceId(0, resolved);
            view.setTag(R.id.chameleon_style, resolved);
            ta.recycle();
        } else {
            view.setTag(R.id.chameleon_style, style);
        }
    }
}
