package com.sydato.ui.util;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.Shape;

/**
 * Builds state list drawables from parallel arrays: states[i] shows colors[i]. As in any state
 * list, the first state set that matches the view's state wins.
 */
public class StateListDrawableUtil {

    public static StateListDrawable fromStates(int[][] states, int[] colors) {
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < states.length; i++) {
            drawable.addState(states[i], new ColorDrawable(colors[i]));
        }
        return drawable;
    }

    /**
     * Each state shows the shape filled with its colour.
     */
    public static StateListDrawable fromStates(int[][] states, int[] colors, Shape shape) {
        StateListDrawable drawable = new StateListDrawable();
        for (int i = 0; i < states.length; i++) {
            ShapeDrawable shapeDrawable = new ShapeDrawable(shape);
            shapeDrawable.getPaint().setColor(colors[i]);
            drawable.addState(states[i], shapeDrawable);
        }
        return drawable;
    }
}
