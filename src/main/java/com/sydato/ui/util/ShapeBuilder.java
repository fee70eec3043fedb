package com.sydato.ui.util;

import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.graphics.drawable.shapes.Shape;

/**
 * Builds the shapes that the app's drawables fill: an oval, a rectangle, or a rectangle with
 * rounded corners.
 */
public class ShapeBuilder {
    private enum Kind { OVAL, RECT, ROUND_RECT }

    private final Kind kind;
    private final float[] radii = new float[8];

    private ShapeBuilder(Kind kind) {
        this.kind = kind;
    }

    public static ShapeBuilder oval() {
        return new ShapeBuilder(Kind.OVAL);
    }

    public static ShapeBuilder rect() {
        return new ShapeBuilder(Kind.RECT);
    }

    public static ShapeBuilder roundRect() {
        return new ShapeBuilder(Kind.ROUND_RECT);
    }

    /**
     * The same radius for every corner.
     */
    public ShapeBuilder radius(float radius) {
        return radius(radius, radius, radius, radius);
    }

    /**
     * Corner radii clockwise from the top left: top left, top right, bottom right, bottom left.
     */
    public ShapeBuilder radius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        return this;
    }

    public Shape build() {
        switch (kind) {
            case OVAL:
                return new OvalShape();
            case ROUND_RECT:
                return new RoundRectShape(radii.clone(), null, null);
            default:
                return new RectShape();
        }
    }
}
