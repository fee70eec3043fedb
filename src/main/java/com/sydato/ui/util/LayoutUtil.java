package com.sydato.ui.util;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.core.view.MarginLayoutParamsCompat;
import androidx.core.view.ViewCompat;

/**
 * Runs code once a view has its size, and sets layout margins on either side of the text
 * direction.
 */
public class LayoutUtil {

    public interface LayoutListener {
        void onLayout();
    }

    /**
     * Calls the listener once, after the view's next layout pass.
     */
    public static void afterLayout(final View view, final LayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onLayout();
            }
        });
    }

    /**
     * Calls the listener at once when the view is attached and laid out already, else after its
     * next layout pass.
     */
    public static void afterLayoutAttached(View view, LayoutListener listener) {
        if (ViewCompat.isAttachedToWindow(view) && ViewCompat.isLaidOut(view)) {
            listener.onLayout();
        } else {
            afterLayout(view, listener);
        }
    }

    public static void setMarginStartCompat(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        MarginLayoutParamsCompat.setMarginStart(params, margin);
        view.setLayoutParams(params);
    }

    public static void setMarginEndCompat(View view, int margin) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        MarginLayoutParamsCompat.setMarginEnd(params, margin);
        view.setLayoutParams(params);
    }

    /** Sets the start margin on layout params not yet given to a view. */
    public static void setMarginStartCompat(ViewGroup.MarginLayoutParams params, int margin) {
        MarginLayoutParamsCompat.setMarginStart(params, margin);
    }

    public static void setMarginEndCompat(ViewGroup.MarginLayoutParams params, int margin) {
        MarginLayoutParamsCompat.setMarginEnd(params, margin);
    }
}
